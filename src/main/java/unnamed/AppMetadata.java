/*
 * Declares the accessors of an app record and a matching Builder. newBuilder returns an
 * AppMetadataBuilder preset with defaults, callers change fields through the public setters, and
 * build produces the AppMetadata. Categories and the seven optional action slots go through public
 * setters that forward to package-private abstract ones, so the implementation only ever receives
 * an ImmutableList for categories.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.time.Instant;

import javax.annotation.Nullable;

/**
 *  Metadata about an app.
 */
public abstract class AppMetadata {
    /**
     * Gives every non-action field a starting value: empty strings for label, package name and
     * name, version code 0, no categories, Instant.EPOCH and APPLICATION_SOURCE_UNSPECIFIED. A
     * builder built with no further calls therefore has a value for each of them. The action slots
     * get no default here.
     */
    public static Builder newBuilder() {
        return new AppMetadataBuilder()
                .setLabel("")
                .setPackageName("")
                .setVersionCode(0L)
                .categories(ImmutableList.of())
               .setTimestamp(Instant.EPOCH)
               .setName("")
               .setSource(AppMetadata.ApplicationSource.APPLICATION_SOURCE_UNSPECIFIED);
    }

    public enum ApplicationSource {
         APPLICATION_SOURCE_UNSPECIFIED, // Unknown
         SYSTEM_APP_FACTORY_VERSION, // Pre-installed system apps at their factory version
         SYSTEM_APP_UPDATED_VERSION, // Pre-installed system apps that were updated
         INSTALLED_FROM_PLAY_STORE, // Installed from the play store
    }

     /**
      * Package-private, so subclasses can only be declared in this package.
      */
     AppMetadata() {}

    public abstract String getLabel();

    public abstract ApplicationSource getSource();

    public abstract String getPackageName();

    public abstract String getName();

    public abstract Instant getTimestamp();

    public abstract ImmutableList<String> getCategories();

    public abstract Long getVersionCode();

    /**
     * The seven action getters are package-private and may return null.
     */
    @Nullable
    abstract FieldMetadata getPrimaryAction();

    @Nullable
    abstract FieldMetadata getSecondaryAction();

    @Nullable
    abstract FieldMetadata getTertiaryAction();

    @Nullable
    abstract FieldMetadata getQuaternaryAction();

    @Nullable
    abstract FieldMetadata getQuinaryAction();

    @Nullable
    abstract FieldMetadata getSenaryAction();

    @Nullable
    abstract FieldMetadata getSeptenaryAction();


    /** Builder for {@link AppMetadata}. */
    public abstract static class Builder {
        Builder() {}

        public abstract Builder setName(String value);

        public abstract Builder setTimestamp(Instant value);

        public abstract Builder setVersionCode(Long value);

        public abstract Builder setLabel(String value);

        public abstract Builder setSource(ApplicationSource value);

        public abstract Builder setPackageName(String value);

        /**
         * Copies the iterable into an ImmutableList, so later changes to the caller's collection
         * do not reach the builder.
         */
        public Builder setCategories(Iterable<String> value) {
            categories(ImmutableList.copyOf(value));
            return this;
        }

        abstract Builder categories(ImmutableList<String> categories);

        /**
         * Each public action setter forwards to its nullable abstract counterpart and returns this
         * for chaining.
         */
        public Builder setPrimaryAction(FieldMetadata value) {
            primaryAction(value);
            return this;
        }

        abstract Builder primaryAction(@Nullable FieldMetadata value);

        public Builder setSecondaryAction(FieldMetadata value) {
            secondaryAction(value);
            return this;
        }

        abstract Builder secondaryAction(@Nullable FieldMetadata value);

        public Builder setTertiaryAction(FieldMetadata value) {
            tertiaryAction(value);
            return this;
        }

        abstract Builder tertiaryAction(@Nullable FieldMetadata value);

        public Builder setQuaternaryAction(FieldMetadata value) {
            quaternaryAction(value);
            return this;
        }

        abstract Builder quaternaryAction(@Nullable FieldMetadata value);

        public Builder setQuinaryAction(FieldMetadata value) {
            quinaryAction(value);
            return this;
        }

        abstract Builder quinaryAction(@Nullable FieldMetadata value);


        public Builder setSenaryAction(FieldMetadata value) {
            senaryAction(value);
            return this;
        }

        abstract Builder senaryAction(@Nullable FieldMetadata value);


        public Builder setSeptenaryAction(FieldMetadata value) {
            septenaryAction(value);
            return this;
        }

        abstract Builder septenaryAction(@Nullable FieldMetadata value);

        public abstract AppMetadata build();
    }
}
