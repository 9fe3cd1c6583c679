/*
 * Represents a success value or a failure in one Object field. A stored Failure means failure, and
 * any other value, null included, means success. The static Impl methods work on that raw value,
 * and the instance methods delegate to them with the stored field. boxImpl wraps a raw value into
 * a Result2, while constructorImpl returns its argument unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class Result2<T> implements Serializable {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private final Object value;

   private Result2(Object value) {
      this.value = value;
   }

   public static final Result2 boxImpl(Object v) {
      return new Result2<>(v);
   }

   public static <T> Object constructorImpl(Object value) {
      return value;
   }

   /**
    * Compares the raw value with the value stored in other. A raw value passed as other is never
    * equal, because it is not a Result2.
    */
   public static boolean equalsImpl(Object value, Object other) {
      if (!(other instanceof Result2)) {
         return false;
      } else if (!Preconditions.areEqual(value, ((Result2)other).getValue())) {
         return false;
      } else {
         return true;
      }
   }

   public static final Throwable exceptionOrNullImpl(Object value) {
      return value instanceof Result2.Failure ? ((Result2.Failure)value).exception : null;
   }

   public static int hashCodeImpl(Object value) {
      // A null success value hashes to 0.
      return value == null ? 0 : value.hashCode();
   }

   public static final boolean isFailureImpl(Object value) {
      return value instanceof Result2.Failure;
   }

   public static final boolean isSuccessImpl(Object value) {
      // Exactly the opposite of isFailureImpl, so null counts as success.
      return !(value instanceof Result2.Failure);
   }

   public static String toStringImpl(Object value) {
      if (value instanceof Result2.Failure) {
         return ((Result2.Failure)value).toString();
      }
      // For example, a value of 5 prints as "Success(5)", and a Failure prints through its own
      // toString as "Failure(<exception>)".
      return "Success(" + value + ")";
   }

   @Override
   public boolean equals(Object other) {
      return equalsImpl(this.value, other);
   }

   @Override
   public int hashCode() {
      return hashCodeImpl(this.value);
   }

   public final Object getValue() {
      return this.value;
   }

   @Override
   public String toString() {
      return toStringImpl(this.value);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Takes a marker argument that it never reads; the static field passes null.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public static final class Failure implements Serializable {
      public final Throwable exception;

      public Failure(Throwable exception) {
         // The exception is passed to Preconditions.checkNotNull. hashCode below dereferences it
         // directly.
         Preconditions.checkNotNull(exception, "exception");
         this.exception = exception;
      }

      @Override
      public boolean equals(Object other) {
         return other instanceof Result2.Failure && Preconditions.areEqual(this.exception, ((Result2.Failure)other).exception);
      }

      @Override
      public int hashCode() {
         return this.exception.hashCode();
      }

      @Override
      public String toString() {
         return "Failure(" + this.exception + ')';
      }
   }
}
