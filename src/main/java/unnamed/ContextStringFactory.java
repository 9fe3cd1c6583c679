/*
 * Supplies a String from an injected Context: each get() fetches the Context from the provider and
 * hands it to provideString, which runs it through ContextModule.provideContext and fails with the
 * fixed message rather than return null.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextStringFactory implements TypedCallback<String> {
   private final Provider<Context> contextProvider;

   public ContextStringFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public String get() {
      return provideString((Context) contextProvider.get());
   }

   public static ContextStringFactory create(Provider<Context> contextProvider) {
      return new ContextStringFactory(contextProvider);
   }

   public static String provideString(Context context) {
      return (String) Preconditions3.checkNotNull(ContextModule.provideContext(context), "Cannot return null from a non-@Nullable @Provides method");
   }
}
