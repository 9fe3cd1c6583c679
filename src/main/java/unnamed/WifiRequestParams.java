/*
 * Holds a parcelable set of request parameters that cannot be changed once built, normally made
 * through its Builder. The account, device, challenge and allowCredentials pass through
 * checkNotNull both in the Builder's setters and in the constructor. The channel binding reaches
 * the constructor as its string form and is parsed back into an object. equals treats the
 * credential lists as unordered collections, and writeToParcel writes each field under a fixed id
 * from 2 to 12.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class WifiRequestParams extends AbstractPolicy {
    
    /**
     * Creator that Parcelable uses to rebuild instances.
     */
    public static final Parcelable.Creator<WifiRequestParams> CREATOR = new CompositeDataCreator();
    /**
     * The two credential lists are raw Lists, and their typed getters hand them out with an
     * unchecked conversion.
     */
    private final List allowCredentials;
    private final AuthenticatorSelection authenticatorSelection;
    private final ChannelBinding channelBinding;
    private final byte[] challenge;
    private final ParcelableValue2 attestation;
    private final Integer requestId;
    private final Double timeout;
    private final List excludeCredentials;
    private final EapCredentials device;
    private final SessionRequest extensions;
    private final UserIdentity account;
    
    /**
     * Collects values in fields that can still change, and each setter returns this for chaining.
     * Only account, device, challenge and allowCredentials go through checkNotNull; the other
     * setters accept null.
     */
    public static final class Builder {
        private List allowCredentials;
        private AuthenticatorSelection authenticatorSelection;
        private ChannelBinding channelBinding;
        private byte[] challenge;
        private ParcelableValue2 attestation;
        private Integer requestId;
        private Double timeout;
        private List excludeCredentials;
        private EapCredentials device;
        private SessionRequest extensions;
        private UserIdentity account;
        
        /**
         * The channel binding is converted to its string and parsed again by the constructor, so
         * build() throws IllegalArgumentException if that string does not parse. Required fields
         * left unset reach the constructor's checkNotNull calls.
         */
        public WifiRequestParams build() {
            return new WifiRequestParams(account, device, challenge, allowCredentials, 
                                         timeout, excludeCredentials, authenticatorSelection, 
                                         requestId, attestation, channelBinding == null ? null : channelBinding.toString(), extensions);
        }
        
        public Builder setChannelBinding(ChannelBinding channel) {
            channelBinding = channel;
            return this;
        }
        
        public Builder setExtensions(SessionRequest req) {
            extensions = req;
            return this;
        }
        
        public Builder setAuthenticatorSelection(AuthenticatorSelection sel) {
            authenticatorSelection = sel;
            return this;
        }
        
        public Builder setAccount(UserIdentity acc) {
            account = Preconditions4.checkNotNull(acc);
            return this;
        }
        
        public Builder setTimeout(Double seconds) {
            timeout = seconds;
            return this;
        }
        
        public Builder setDevice(EapCredentials dev) {
            device = Preconditions4.checkNotNull(dev);
            return this;
        }
        
        public Builder setExcludeCredentials(List<CredentialDescriptor> excludes) {
            excludeCredentials = excludes;
            return this;
        }
        
        public Builder setChallenge(byte[] chal) {
            challenge = Preconditions4.checkNotNull(chal);
            return this;
        }
        
        public Builder setAllowCredentials(List<ParcelableKeyPair> allows) {
            allowCredentials = Preconditions4.checkNotNull(allows);
            return this;
        }
    }
    
    /**
     * jsonStr is the string form of the channel binding; the other parameters map straight onto
     * fields of the same meaning.
     */
    WifiRequestParams(UserIdentity acc, 
                      EapCredentials dev, 
                      byte[] chal, 
                      List allows, 
                      Double time, 
                      List excludes, 
                      AuthenticatorSelection sel, 
                      Integer id, 
                      ParcelableValue2 attest, 
                      String jsonStr, 
                      SessionRequest exts) {
        account = Preconditions4.checkNotNull(acc);
        device = Preconditions4.checkNotNull(dev);
        challenge = Preconditions4.checkNotNull(chal);
        allowCredentials = Preconditions4.checkNotNull(allows);
        timeout = time;
        excludeCredentials = excludes;
        authenticatorSelection = sel;
        requestId = id;
        attestation = attest;
        // A null string leaves the binding null. A parse failure is rethrown as
        // IllegalArgumentException with the parse error as its cause.
        if (jsonStr != null) {
            try {
                channelBinding = ChannelBinding.parse(jsonStr);
            } catch (ChannelBinding.ParseException ex) {
                throw new IllegalArgumentException(ex);
            }
        } else {
            channelBinding = null;
        }
        
        extensions = exts;
    }
    
    public byte[] getChallenge() {
        return challenge;
    }

    
    public List<CredentialDescriptor> getExcludeCredentials() {
        return excludeCredentials;
    }

    
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof WifiRequestParams)) {
            return false;
        }
        final WifiRequestParams wifiRequestParams = (WifiRequestParams)obj;
        // The challenge is compared by content. allowCredentials is compared by mutual
        // containsAll, so order and duplicates are ignored, e.g. [a, b] equals [b, a, a].
        if (Objects.equal(this.account, wifiRequestParams.account) && Objects.equal(this.device, wifiRequestParams.device) && Arrays.equals(this.challenge, wifiRequestParams.challenge) && Objects.equal(this.timeout, wifiRequestParams.timeout) && this.allowCredentials.containsAll(wifiRequestParams.allowCredentials) && wifiRequestParams.allowCredentials.containsAll(this.allowCredentials)) {
            // Two null exclude lists are equal and a single null list is not; two non-null lists
            // are compared by mutual containsAll, like allowCredentials.
            if (this.excludeCredentials != null || wifiRequestParams.excludeCredentials != null) {
                if (this.excludeCredentials == null || wifiRequestParams.excludeCredentials == null || !this.excludeCredentials.containsAll(wifiRequestParams.excludeCredentials) || !wifiRequestParams.excludeCredentials.containsAll(this.excludeCredentials)) {
                    return false;
                }
            }
            if (Objects.equal(this.authenticatorSelection, wifiRequestParams.authenticatorSelection) && Objects.equal(this.requestId, wifiRequestParams.requestId) && Objects.equal(this.attestation, wifiRequestParams.attestation) && Objects.equal(this.channelBinding, wifiRequestParams.channelBinding) && Objects.equal(this.extensions, wifiRequestParams.extensions)) {
                return true;
            }
        }
        return false;
    }
    
    public AuthenticatorSelection getAuthenticatorSelection() {
        return authenticatorSelection;
    }
    
    public List<ParcelableKeyPair> getAllowCredentials() {
        return allowCredentials;
    }
    public Integer getRequestId() {
        return requestId;
    }
    @Override
    public int hashCode() {
        // The challenge is hashed by content with Arrays.hashCode, matching the Arrays.equals
        // check in equals.
        return Objects.hashCode(this.account, this.device, Arrays.hashCode(this.challenge), this.allowCredentials, this.timeout, this.excludeCredentials, this.authenticatorSelection, this.requestId, this.attestation, this.channelBinding, this.extensions);
    }
    
    public ParcelableValue2 getAttestation() {
        return attestation;
    }
    public UserIdentity getAccount() {
        return account;
    }
    public EapCredentials getDevice() {
        return device;
    }
    public Double getTimeout() {
        return timeout;
    }
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Each field is written under a fixed id from 2 to 12 between beginHeader and endHeader,
        // with false passed as the last flag on every write.
        final int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, this.getAccount(), n, false);
        ParcelWriter.writeParcelable(parcel, 3, this.getDevice(), n, false);
        ParcelWriter.writeByteArray(parcel, 4, this.getChallenge(), false);
        ParcelWriter.writeParcelableList(parcel, 5, this.getAllowCredentials(), false);
        ParcelWriter.writeDoubleObject(parcel, 6, this.getTimeout(), false);
        ParcelWriter.writeParcelableList(parcel, 7, this.getExcludeCredentials(), false);
        ParcelWriter.writeParcelable(parcel, 8, this.getAuthenticatorSelection(), n, false);
        ParcelWriter.writeInteger(parcel, 9, this.getRequestId(), false);
        ParcelWriter.writeParcelable(parcel, 10, this.getAttestation(), n, false);
        // The channel binding is written as its string form, the same form the constructor parses.
        ParcelWriter.writeString(parcel, 11, this.getJsonString(), false);
        ParcelWriter.writeParcelable(parcel, 12, this.getExtensions(), n, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
    
    public SessionRequest getExtensions() {
        return extensions;
    }
    /**
     * Returns null when there is no binding, otherwise the binding's toString form.
     */
    public String getJsonString() {
        final ChannelBinding channelBinding = this.channelBinding;
        if (channelBinding == null) {
            return null;
        }
        return channelBinding.toString();
    }
}
