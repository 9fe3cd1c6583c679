package unnamed;

import android.app.admin.FactoryResetProtectionPolicy;

/** A helper class for creating {@link FactoryResetProtectionPolicy} builders. */
public final class FactoryResetPolicyFactory {

  /** Returns a new, empty builder for an {@link FactoryResetProtectionPolicy} instance. */
  public static FactoryResetProtectionPolicy.Builder newBuilder() {
    return new FactoryResetProtectionPolicy.Builder();
  }
}
