/*
 * Builds a VersionedState only when both a state and a version are set, returning a
 * DevicePolicyEnvironmentValue. Each setter rejects null at once, and build() reports any missing
 * property.
 */
package unnamed;

import unnamed.DevicePolicyEnvironment.VersionedState;
import unnamed.DevicePolicyEnvironment.VersionedState.Builder;
import unnamed.DevicePolicyEnvironment.VersionedState.State;
import unnamed.DevicePolicyEnvironment.VersionedState.Version;

final class StateVersionBuilder extends Builder {
  private State state;
  private Version version;

  @Override
  public final VersionedState build() {
    if (this.state != null
        && this.version != null) {
      // The value's third constructor argument is always passed as null.
      return new DevicePolicyEnvironmentValue(
          this.state, this.version, null);
    }
    // The message lists each missing property. With neither set it reads "Missing required
    // properties: state version".
    StringBuilder missing = new StringBuilder();
    if (this.state == null) {
      missing.append(" state");
    }
    if (this.version == null) {
      missing.append(" version");
    }
    throw new IllegalStateException("Missing required properties:" + missing);
  }
  @Override
  public final Builder setState(State state) {
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    return this;
  }
  @Override
  public final Builder setVersion(Version version) {
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    return this;
  }
}
