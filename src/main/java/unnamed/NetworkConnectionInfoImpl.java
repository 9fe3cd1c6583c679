/*
 * Immutable value holding a network type and mobile subtype, built through the nested Builder,
 * whose build copies both fields, either possibly null, into a new instance.
 */
package unnamed;

/**
 * @see NetworkConnectionInfo
 */
final class NetworkConnectionInfoImpl extends NetworkConnectionInfo {
	private final NetworkType networkType;
	private final MobileSubtype mobileSubtype;

	@Override
	public MobileSubtype getMobileSubtype() {
		return mobileSubtype;
	}

	@Override
	public NetworkType getNetworkType() {
		return networkType;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Compares against any NetworkConnectionInfo through its getters, so another
		// implementation with the same two values counts as equal; a null field matches only null.
		if (obj instanceof NetworkConnectionInfo) {
			NetworkConnectionInfo that = (NetworkConnectionInfo) obj;
			            return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
						                     && (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Mixes the two field hashes with multiplier 1000003 and XOR, null counting as 0; with
		// both null the result is 1000003 squared, wrapped to int.
		int hash = 1;
		hash*=1000003;
		hash^=networkType == null ? 0 : networkType.hashCode();
		hash*=1000003;
		hash^=mobileSubtype == null ? 0 : mobileSubtype.hashCode();
		return hash;
	}

	@Override
	public String toString() {
		return "NetworkConnectionInfo{"
					           + "networkType=" + networkType
					           + ", mobileSubtype=" + mobileSubtype
					           + "}";
	}

	private NetworkConnectionInfoImpl(
								NetworkType nt,
								MobileSubtype ms) {
		this.networkType = nt;
		this.mobileSubtype = ms;
	}

	static final class Builder extends NetworkConnectionInfo.Builder {
		private NetworkType networkType;
		private MobileSubtype mobileSubtype;
		@Override
		public NetworkConnectionInfo build() {
			return new NetworkConnectionInfoImpl(
					networkType,
					mobileSubtype);
		}

		@Override
		public NetworkConnectionInfo.Builder setMobileSubtype(MobileSubtype mobileSubtype) {
			this.mobileSubtype = mobileSubtype;
			return this;
		}

		@Override
		public NetworkConnectionInfo.Builder setNetworkType(NetworkType networkType) {
			this.networkType = networkType;
			return this;
		}
	}
}
