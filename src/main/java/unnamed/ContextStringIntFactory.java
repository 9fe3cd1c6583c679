/*
 * Provider-backed factory for ContextBoundInstance. get() pulls a context, a string and an integer
 * from the three providers and builds a new instance from them on each call. create and
 * newInstance offer the same construction without going through get.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextStringIntFactory implements TypedCallback<ContextBoundInstance> {

  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<Integer> intProvider;

  public ContextStringIntFactory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<Integer> intProvider) {
      this.contextProvider = contextProvider;
      this.stringProvider = stringProvider;
      this.intProvider = intProvider;
  }

  public static ContextStringIntFactory create(
          Provider<Context> contextProvider,
          Provider<String> stringProvider,
          Provider<Integer> intProvider) {
        return new ContextStringIntFactory(contextProvider, stringProvider, intProvider);
  }

  public static ContextBoundInstance newInstance(Context context, String accountId, int networkType) {
    return new ContextBoundInstance(context, accountId, networkType);
  }

  @Override
  public ContextBoundInstance get() {
      // Each call reads all three providers again. A null from intProvider fails when it is
      // unboxed to int.
      return newInstance(contextProvider.get(), stringProvider.get(), intProvider.get());
  }
}
