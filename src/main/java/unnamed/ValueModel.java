/*
 * Abstract value with an id and a label; builder() returns a NonceChallengeBuilder typed as
 * Builder, whose setLabel chains into build.
 */
package unnamed;

public abstract class ValueModel {
    public abstract Long getId();

    public abstract String getLabel();

    public static Builder builder() {
        return new NonceChallengeBuilder();
    }

    public static abstract class Builder {
        public abstract Builder setLabel(String str);

        public abstract ValueModel build();
    }
}
