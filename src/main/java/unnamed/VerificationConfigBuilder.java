package unnamed;

final class VerificationConfigBuilder {
  private String packageName;
  /**
   * Boxed so that null marks a flag that was never set.
   */
  private Boolean allowTestKeys;
  private Boolean isGoogleOrPlatformOnly;

  /**
   * The byte array is ignored. Every field starts null, meaning unset.
   */
  VerificationConfigBuilder(byte[] unused) {
    packageName = null;
    allowTestKeys = null;
    isGoogleOrPlatformOnly = null;
  }

  /** Sets the package name. */
  final VerificationConfigBuilder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  /** Sets whether test keys should be allowed. */
  final VerificationConfigBuilder setAllowTestKeys(boolean allowTestKeys) {
    this.allowTestKeys = allowTestKeys;
    return this;
  }

  /** Sets the isGoogleOrPlatformOnly flag. */
  final VerificationConfigBuilder setGoogleOrPlatformOnly(boolean googleOrPlatformOnly) {
    this.isGoogleOrPlatformOnly = googleOrPlatformOnly;
    return this;
  }

  /**
   * Builds the {@link VerificationConfig} object.
   *
   * @throws IllegalStateException if allowTestKeys or isGoogleOrPlatformOnly has not been set.
   */
  final VerificationConfig build() {
    // Only the two flags are required; packageName may stay null.
    if (allowTestKeys == null) {
      throw new IllegalStateException("allowTestKeys must be set");
    }
    if (isGoogleOrPlatformOnly == null) {
      throw new IllegalStateException("isGoogleOrPlatformOnly must be set");
    }
    // The three false values and the trailing null are fixed here and cannot be set through this
    // builder.
    return new VerificationConfig(
        packageName,
        allowTestKeys,
        false,
        false,
        isGoogleOrPlatformOnly,
        false,
        null);
  }
}
