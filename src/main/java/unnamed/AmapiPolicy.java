/*
 * Holds a policy document read from JSON with Gson or rebuilt from a Parcel, keeping five
 * serialized fields plus ten section objects that each receive this policy when they are built.
 * The sections are transient, so Gson neither writes nor reads them, and the field initializers
 * create them whenever an instance is made, including through the no-argument constructor Gson can
 * use. Both entry paths fill the serialized fields first and only then call initComponents, which
 * loads six of the sections. Equality, hashing, toString and parceling cover only the five
 * serialized fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AmapiPolicy implements PolicyDocument, Parcelable {

    private static final String TAG = "j3";

    /**
     * Built during construction, before Gson or the Parcel constructor sets any serialized field;
     * the getters hand out these same instances, and transient keeps them out of the JSON.
     */
    private final transient SettingsAdapter authSection = new SettingsAdapter(this);
    private final transient DeviceSecurityPolicy3 certSection = new DeviceSecurityPolicy3(this);
    private final transient CertificatePolicyCollector networkSection = new CertificatePolicyCollector(this);
    private final transient Policy2Impl appSection = new Policy2Impl(this);
    private final transient ComplianceStatusImpl vpnSection = new ComplianceStatusImpl(this);
    private final transient VpnProfileMap restrictionSection = new VpnProfileMap(this);
    private final transient DeviceRestrictionsCheck wifiSection = new DeviceRestrictionsCheck(this);
    private final transient WallpaperProvider2 certificateSection = new WallpaperProvider2(this);
    private final transient PolicySecurityAdapter mailSection = new PolicySecurityAdapter(this);
    private final transient InstallConfigImpl proxySection = new InstallConfigImpl(this);

    /**
     * These names map the fields to the JSON keys name, version, publishTime and policyId, and
     * toJson writes them back under the same keys.
     */
    @SerializedName("name")
    private String policyName;

    @SerializedName("version")
    private String policyVersion;

    @SerializedName("publishTime")
    private String policyPublishTime;

    @SerializedName("policyId")
    private String policyId;

    @SerializedName("policyParams")
    AmApiPolicyParams policyParams;

    /**
     * Gson can create instances through this constructor, which runs the section initializers but
     * leaves every serialized field null and the sections unloaded until initComponents runs.
     */
    public AmapiPolicy() {
    }

    /**
     * Returns null for null or empty input, and also for any exception thrown while parsing or
     * initializing, after logging it; otherwise it returns the parsed policy with its sections
     * loaded.
     */
    public static AmapiPolicy fromJson(AppComponent component, String json) {
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            AmapiPolicy policy;
            try {
                policy = gson.fromJson(json, AmapiPolicy.class);
                // Called only after Gson has set the fields, so the sections are loaded once the
                // parsed data is in place.
                policy.initComponents(component);
                return policy;
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Cannot parse AMAPI policy json");
            }
        }

        return null;
    }

    /**
     * Loads four sections with no arguments and hands the component to certificateSection and
     * proxySection; fromJson and the Parcel constructor both call it only after the serialized
     * fields are set.
     */
    private void initComponents(AppComponent appComponent) {
        networkSection.load();
        appSection.load();
        vpnSection.load();
        restrictionSection.loadProfiles();
        certificateSection.updateWallpaper(appComponent);
        proxySection.init(appComponent);
    }

    @Override
    public String getPolicyVersion() {
        return policyVersion;
    }

    @Override
    public String getPolicyName() {
        return policyName;
    }

    @Override
    public String getPolicyId() {
        return policyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the five serialized fields with null-aware equality and ignores the sections, so
     * two policies with the same data are equal whatever state their sections hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof AmapiPolicy)) {
            return false;
        }
        AmapiPolicy other = (AmapiPolicy) o;
        if (policyId == null) {
            if (other.policyId != null) {
                return false;
            }
        } else if (!policyId.equals(other.policyId)) {
            return false;
        }
        if (policyName == null) {
            if (other.policyName != null) {
                return false;
            }
        } else if (!policyName.equals(other.policyName)) {
            return false;
        }
        if (policyPublishTime == null) {
            if (other.policyPublishTime != null) {
                return false;
            }
        } else if (!policyPublishTime.equals(other.policyPublishTime)) {
            return false;
        }
        if (policyVersion == null) {
            if (other.policyVersion != null) {
                return false;
            }
        } else if (!policyVersion.equals(other.policyVersion)) {
            return false;
        }
        if (policyParams == null) {
            if (other.policyParams != null) {
                return false;
            }
        } else if (!policyParams.equals(other.policyParams)) {
            return false;
        }
        return true;
    }

    /**
     * Each section getter returns the instance created with this policy, so every caller works on
     * the same object.
     */
    @Override
    public AccountInfoProvider getCertificateSection() {
        return certificateSection;
    }
    
    @Override
    public ConditionCheck getWifiSection() {
        return wifiSection;
    }
    
    @Override
    public ComplianceSettings getAuthSection() {
        return authSection;
    }
    
    @Override
    public PolicySettings getCertSection() {
        return certSection;
    }
    
    /**
     * Folds the same five fields as equals, starting from seed 1 with multiplier 31 and counting
     * null as 0, so equal policies get equal hashes; for example, all fields null gives 31^5 =
     * 28629151.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((policyId == null) ? 0 : policyId.hashCode());
        result = prime * result + ((policyName == null) ? 0 : policyName.hashCode());
        result = prime * result + ((policyPublishTime == null) ? 0 : policyPublishTime.hashCode());
        result = prime * result + ((policyVersion == null) ? 0 : policyVersion.hashCode());
        result = prime * result + ((policyParams == null) ? 0 : policyParams.hashCode());
        return result;
    }
    
    @Override
    public VpnProfileSource getRestrictionSection() {
        return restrictionSection;
    }
    
    @Override
    public InstallConfig getProxySection() {
        return proxySection;
    }

    /**
     * Transient sections are skipped, so the output holds only the serialized fields under their
     * JSON names, with nulls omitted under default Gson settings, and fromJson can read it back.
     */
    @Override
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
    
    @Override
    public ComplianceStatus getVpnSection() {
        return vpnSection;
    }
    
    @Override
    public String getPolicyPublishTime() {
        return policyPublishTime;
    }

    @Override
    public ItemProvider getMailSection() {
        return mailSection;
    }
    
    @Override
    public ProfileStore2 getNetworkSection() {
        return networkSection;
    }
    
    @Override
    public Policy2 getAppSection() {
        return appSection;
    }
    
    @Override
    public String toString() {
        return "AMAPIPolicy [policyName=" + policyName + ", policyVersion=" + policyVersion + ", policyPublishTime=" + policyPublishTime + ", policyId=" + policyId + ", policyParams=" + policyParams + "]";
    }

    /**
     * Writes the five fields in the exact order the Parcel constructor reads them; changing one
     * side without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(policyName);
        out.writeString(policyVersion);
        out.writeString(policyPublishTime);
        out.writeString(policyId);
        out.writeParcelable(policyParams, flags);
    }

    public static final Parcelable.Creator<AmapiPolicy> CREATOR = new Parcelable.Creator<AmapiPolicy>() {
        @Override
        public AmapiPolicy createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which also reloads the sections.
            return new AmapiPolicy(source);
        }

        @Override
        public AmapiPolicy[] newArray(int size) {
            return new AmapiPolicy[size];
        }
    };

    /**
     * Custom Parcel constructor.
     * Used as a callback to re-create the object from a parcel.
     */
    public AmapiPolicy(Parcel source) {
        policyName = source.readString();
        policyVersion = source.readString();
        policyPublishTime = source.readString();
        policyId = source.readString();
        policyParams = source.readParcelable(AmApiPolicyParams.class.getClassLoader());
        // Sections are not parceled, so they are loaded here from the fields just read, using the
        // shared component instance.
        initComponents(AppComponent.getInstance());
    }
}
