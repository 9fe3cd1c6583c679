/*
 * A builder for AccountSetupConfig that collects a key, two optional components and a required
 * outcome, and builds an AccountSetupAttemptState. It can start empty or be prefilled from an
 * existing config, so a caller can change some fields and build again.
 */
package unnamed;

import android.content.ComponentName;

import javax.annotation.Nullable;

final class ServiceInfoBuilderImpl extends AccountSetupConfig.ConfigBuilder {
    /**
     * Holds the primary component; it is set by setPrimaryComponentInternal and by
     * findPrimaryComponent in the copy constructor.
     */
    private ComponentName bindingComponent;
    /**
     * Holds the secondary component, despite its name.
     */
    private ComponentName componentName;
    private String name;
    private AccountSetupConfig.Outcome state;

    ServiceInfoBuilderImpl() {
    }

    @Override
    public AccountSetupConfig build() {
        // Only the name and the state are required; either component may stay null.
        if (this.name != null && this.state != null) {
            // Arguments are passed as name, secondary, primary, outcome, then null.
            return new AccountSetupAttemptState(this.name, this.componentName, this.bindingComponent, this.state, null);
        }
        // Lists every missing field at once; with both missing, the message reads "Missing
        // required properties: name state".
        StringBuilder sb = new StringBuilder();
        if (this.name == null) {
            sb.append(" name");
        }
        if (this.state == null) {
            sb.append(" state");
        }
        throw new IllegalStateException("Missing required properties:" + ((Object) sb));
    }

    @Override
    public AccountSetupConfig.ConfigBuilder setKey(String str) {
        // A null key fails immediately instead of being deferred to build.
        if (str == null) {
            throw new NullPointerException("Null name");
        }
        this.name = str;
        return this;
    }

    @Override
    AccountSetupConfig.ConfigBuilder setPrimaryComponentInternal(@Nullable ComponentName componentName) {
        this.bindingComponent = componentName;
        return this;
    }

    @Override
    AccountSetupConfig.ConfigBuilder setSecondaryComponentInternal(@Nullable ComponentName componentName) {
        this.componentName = componentName;
        return this;
    }

    @Override
    AccountSetupConfig.ConfigBuilder setOutcomeInternal(AccountSetupConfig.Outcome outcome) {
        this.state = outcome;
        return this;
    }

    ServiceInfoBuilderImpl(AccountSetupConfig accountSetupConfig) {
        this.name = accountSetupConfig.getKey();
        this.componentName = accountSetupConfig.findSecondaryComponent();
        this.bindingComponent = accountSetupConfig.findPrimaryComponent();
        this.state = accountSetupConfig.getOutcome();
    }
}
