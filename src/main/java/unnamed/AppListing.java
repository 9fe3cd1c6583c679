/*
 * Abstract value type for an app listing with seven string properties and seven nullable
 * FieldMetadata states, built through the nested Builder. Both types have package-private
 * constructors, so only classes in this package can subclass them. builder() hands out a
 * DeviceInfoBuilder with every string preset. Callers outside the package set the states through
 * the public with* methods. These forward to the package-private setters and return the same
 * builder for chaining.
 */
package unnamed;

import javax.annotation.Nullable;

public abstract class AppListing {
    public abstract String getDescription();
    @Nullable
    abstract FieldMetadata getDeviceState();
    @Nullable
    abstract FieldMetadata getDownloadState();
    @Nullable
    abstract FieldMetadata getInstallState();
    @Nullable
    abstract FieldMetadata getLaunchState();
    @Nullable
    abstract FieldMetadata getPolicyState();
    @Nullable
    abstract FieldMetadata getRemoveState();
    @Nullable
    abstract FieldMetadata getUpdateState();
    public abstract String getIconUrl();
    public abstract String getPackageName();
    public abstract String getTitle();
    public abstract String getType();
    public abstract String getUrl();
    public abstract String getVersion();

    AppListing() {
    }

    public static AppListing.Builder builder() {
        // Each string starts as the empty string until its setter is called again. No state setter
        // is called, so the states keep whatever DeviceInfoBuilder starts with.
        AppListing.Builder b = new DeviceInfoBuilder();
        b.setTitle("");
        b.setIconUrl("");
        b.setVersion("");
        b.setPackageName("");
        b.setDescription("");
        b.setUrl("");
        b.setType("");
        return b;
    }

    public abstract static class Builder {
        Builder() {
        }

        public abstract AppListing.Builder setTitle(String title);

        public abstract AppListing.Builder setDescription(String description);

        public abstract AppListing.Builder setIconUrl(String iconUrl);

        public abstract AppListing.Builder setVersion(String version);

        public abstract AppListing.Builder setPackageName(String packageName);

        public abstract AppListing.Builder setUrl(String url);

        abstract AppListing.Builder setDeviceState(@Nullable FieldMetadata deviceState);

        abstract AppListing.Builder setDownloadState(@Nullable FieldMetadata downloadState);

        abstract AppListing.Builder setInstallState(@Nullable FieldMetadata installState);

        abstract AppListing.Builder setLaunchState(@Nullable FieldMetadata launchState);

        abstract AppListing.Builder setPolicyState(@Nullable FieldMetadata policyState);

        abstract AppListing.Builder setRemoveState(@Nullable FieldMetadata removeState);

        public abstract AppListing.Builder setType(String type);

        abstract AppListing.Builder setUpdateState(@Nullable FieldMetadata updateState);

        public abstract AppListing build();

        public AppListing.Builder withInstallState(FieldMetadata field) {
            this.setInstallState(field);
            return this;
        }

        public AppListing.Builder withUpdateState(FieldMetadata field) {
            this.setUpdateState(field);
            return this;
        }

        public AppListing.Builder withLaunchState(FieldMetadata field) {
            this.setLaunchState(field);
            return this;
        }

        public AppListing.Builder withRemoveState(FieldMetadata field) {
            this.setRemoveState(field);
            return this;
        }

        public AppListing.Builder withDownloadState(FieldMetadata field) {
            this.setDownloadState(field);
            return this;
        }

        public AppListing.Builder withDeviceState(FieldMetadata field) {
            this.setDeviceState(field);
            return this;
        }

        /**
         * The only final with* method: subclasses can override every other with* wrapper but not
         * this one.
         */
        public final AppListing.Builder withPolicyState(FieldMetadata field) {
            this.setPolicyState(field);
            return this;
        }
    }
}
