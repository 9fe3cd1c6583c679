package unnamed;

/**
 * Supplies a non null {@link String}.
 */
public final class NonNullStringProvider implements TypedCallback<String> {
  /**
   * The holder class defers creating the instance until the first getInstance call, and JVM class
   * initialization makes this thread safe.
   */
  private static final class Holder {
    private static final NonNullStringProvider INSTANCE = new NonNullStringProvider();
  }

  public static NonNullStringProvider getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Returns a non null {@link String} to be injected.
   */
  public static String provideNonNullString() {
    return NullChecks.checkNotNull(ContextModule.provideString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideNonNullString();
  }
}
