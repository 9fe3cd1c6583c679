/*
 * Parcelable request bundling ten optional info objects into one immutable value. The Builder sets
 * only the session, location and account parts, so a request it builds always has the other seven
 * null; only the package-private constructor fills all ten. equals and hashCode cover all ten
 * fields. writeToParcel writes each field under a fixed id between a header start and end, and
 * reading through CREATOR must use the same ids.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

public class SessionRequest
        extends AbstractParcelable {
    private final SessionInfo sessionInfo;
    private final AccountInfo accountInfo;
    private final UserInfo userInfo;
    private final DeviceInfo deviceInfo;
    private final PolicyInfo policyInfo;
    private final NetworkInfo networkInfo;
    private final TokenInfo tokenInfo;
    private final ClientInfo clientInfo;
    private final LocationInfo locationInfo;
    private final ExtraInfo extraInfo;

    public static final class Builder {
        private SessionInfo sessionInfo;
        private AccountInfo accountInfo;
        private UserInfo userInfo;
        private DeviceInfo deviceInfo;
        private PolicyInfo policyInfo;
        private NetworkInfo networkInfo;
        private TokenInfo tokenInfo;
        private ClientInfo clientInfo;
        private LocationInfo locationInfo;
        private ExtraInfo extraInfo;

        public SessionRequest build() {
            // The constructor takes user before account, unlike the field order, and this call
            // follows that order; keep both in step when adding parameters.
            return new SessionRequest(
                    this.sessionInfo,
                    this.userInfo,
                    this.accountInfo,
                    this.deviceInfo,
                    this.policyInfo,
                    this.networkInfo,
                    this.tokenInfo,
                    this.clientInfo,
                    this.locationInfo,
                    this.extraInfo);
        }

        public Builder setSessionInfo(SessionInfo sessionInfo) {
            this.sessionInfo = sessionInfo;
            return this;
        }

        public Builder setLocationInfo(LocationInfo locationInfo) {
            this.locationInfo = locationInfo;
            return this;
        }

        public Builder setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }
    }

    public static final Parcelable.Creator<SessionRequest> CREATOR = new CompositeResponseCreator();


    SessionRequest(SessionInfo sessionInfo, UserInfo userInfo, AccountInfo accountInfo, DeviceInfo deviceInfo, PolicyInfo policyInfo, NetworkInfo networkInfo, TokenInfo tokenInfo, ClientInfo clientInfo, LocationInfo locationInfo, ExtraInfo extraInfo) {
        this.sessionInfo = sessionInfo;
        this.accountInfo = accountInfo;
        this.userInfo = userInfo;
        this.deviceInfo = deviceInfo;
        this.policyInfo = policyInfo;
        this.networkInfo = networkInfo;
        this.tokenInfo = tokenInfo;
        this.clientInfo = clientInfo;
        this.locationInfo = locationInfo;
        this.extraInfo = extraInfo;
    }

    public SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    public AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types give false, while an instance of a subclass can compare equal.
        if (!(obj instanceof SessionRequest)) {
            return false;
        }
        SessionRequest other = (SessionRequest) obj;
        // Objects.equal is null-safe, so requests whose matching fields are both null count as
        // equal there.
        return Objects.equal(this.sessionInfo, other.sessionInfo) && Objects.equal(this.userInfo, other.userInfo) && Objects.equal(this.accountInfo, other.accountInfo) && Objects.equal(this.deviceInfo, other.deviceInfo) && Objects.equal(this.policyInfo, other.policyInfo) && Objects.equal(this.networkInfo, other.networkInfo) && Objects.equal(this.tokenInfo, other.tokenInfo) && Objects.equal(this.clientInfo, other.clientInfo) && Objects.equal(this.locationInfo, other.locationInfo) && Objects.equal(this.extraInfo, other.extraInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal requests hash alike.
        return Objects.hashCode(this.sessionInfo, this.userInfo, this.accountInfo, this.deviceInfo, this.policyInfo, this.networkInfo, this.tokenInfo, this.clientInfo, this.locationInfo, this.extraInfo);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Ids 2 to 11 tag each field in the parcel, and renumbering them breaks reading unless
        // CREATOR changes the same way. The flags value i is passed through to every nested write.
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, getSessionInfo(), i, false);
        ParcelWriter.writeParcelable(parcel, 3, this.userInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 4, getAccountInfo(), i, false);
        ParcelWriter.writeParcelable(parcel, 5, this.deviceInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 6, this.policyInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 7, this.networkInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 8, this.tokenInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 9, this.clientInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 10, this.locationInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 11, this.extraInfo, i, false);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
