/*
 * Builder base that records where the built object reads from. inputStream wraps a stream in a
 * StreamOrigin, and getOrigin throws IllegalStateException until some origin is set, so setting
 * one must come before any use of getOrigin.
 */
package unnamed;

import java.io.InputStream;

public abstract class OriginBuilder<T, B extends OriginBuilder<T, B>> extends BaseBuilder2<T, B> {
   private BuilderOrigin<?, ?> origin;

   protected static BuilderOrigin.StreamOrigin newStreamOrigin(InputStream inputStream) {
      return new BuilderOrigin.StreamOrigin(inputStream);
   }

   protected BuilderOrigin<?, ?> getOrigin() {
      if (this.origin == null) {
         throw new IllegalStateException("origin == null");
      } else {
         return this.origin;
      }
   }

   public B inputStream(InputStream inputStream) {
      return this.setOrigin(newStreamOrigin(inputStream));
   }

   protected B setOrigin(BuilderOrigin<?, ?> origin) {
      this.origin = origin;
      // The unchecked cast of self() to B lets subclass setters chain with their own type.
      return (B)this.self();
   }
}
