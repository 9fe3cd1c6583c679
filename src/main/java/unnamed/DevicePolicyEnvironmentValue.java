/*
 * Value object that holds a state and a version for DevicePolicyEnvironment.VersionedState.
 * Equality, hashing and the text form are all built from those two fields.
 */
package unnamed;

final class DevicePolicyEnvironmentValue extends DevicePolicyEnvironment.VersionedState {
    private final DevicePolicyEnvironment.VersionedState.State state;
    private final DevicePolicyEnvironment.VersionedState.Version version;

    /**
     * State and version must be non-null, because equals, hashCode and toString call methods on
     * them without checks.
     */
    DevicePolicyEnvironmentValue(DevicePolicyEnvironment.VersionedState.State state, DevicePolicyEnvironment.VersionedState.Version version, ConstructorToken token) {
        this.state = state;
        this.version = version;
    }

    @Override
    public DevicePolicyEnvironment.VersionedState.State getState() {
        return this.state;
    }

    @Override
    public DevicePolicyEnvironment.VersionedState.Version getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any VersionedState is compared through its getters, not only this class, so another
        // implementation with an equal state and version is equal to this one.
        if (o instanceof DevicePolicyEnvironment.VersionedState) {
            DevicePolicyEnvironment.VersionedState other = (DevicePolicyEnvironment.VersionedState) o;
            return this.state.equals(other.getState()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int a = this.state.hashCode();
        int b = this.version.hashCode();
        // Mixes the two hashes with the multiplier 1000003, and int overflow simply wraps.
        // Example: with a=0 and b=5 the result is (0^1000003)*1000003, then XOR 5.
        return ((a ^ 1000003) * 1000003) ^ b;
    }

    @Override
    public final String toString() {
        String obj = this.state.toString();
        String obj2 = this.version.toString();
        return "AndroidDevicePolicyEnvironment{state=" + obj + ", version=" + obj2 + "}";
    }
}
