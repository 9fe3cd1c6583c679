/*
 * Holds a setup attempt's key name, two optional component names and an outcome in final fields,
 * and exposes them through the AccountSetupConfig accessors. equals accepts any AccountSetupConfig
 * and compares it through getKey, findSecondaryComponent, findPrimaryComponent and getOutcome, so
 * objects of another implementation with matching values compare equal. hashCode mixes the same
 * four fields, so equal objects hash alike. toBuilder passes this instance to
 * ServiceInfoBuilderImpl, which produces modified copies.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.ComponentName;

import javax.annotation.Nullable;

final class AccountSetupAttemptState extends AccountSetupConfig {

    private final String name;
    @Nullable private final ComponentName notificationReceiverComponent;
    @Nullable private final ComponentName adminComponent;
    private final AccountSetupConfig.Outcome state;

    /* synthetic */ AccountSetupAttemptState(
            String name,
            @Nullable ComponentName notificationReceiverComponent,
            @Nullable ComponentName adminComponent,
            AccountSetupConfig.Outcome state,
            DefaultConstructorMarker marker) {
        // The marker argument is neither stored nor read. Only the four values are kept.
        this.name = name;
        this.notificationReceiverComponent = notificationReceiverComponent;
        this.adminComponent = adminComponent;
        this.state = state;
    }

    @Override
    public String getKey() {
        return this.name;
    }

    @Override
    public AccountSetupConfig.Outcome getOutcome() {
        return state;
    }

    @Override
    public final String toString() {
        AccountSetupConfig.Outcome outcome = this.state;
        ComponentName componentName = this.adminComponent;
        // String.valueOf renders a null component as "null" instead of throwing, which is why only
        // the two nullable fields go through it while the outcome calls toString directly.
        String valueOf = String.valueOf(this.notificationReceiverComponent);
        String valueOf2 = String.valueOf(componentName);
        String outcome2 = outcome.toString();
        return "AccountSetupAttempt{name="
                + this.name
                + ", internalNotificationReceiverServiceComponentName="
                + valueOf
                + ", internalAdminComponentName="
                + valueOf2
                + ", state="
                + outcome2
                + "}";
    }

    @Override
    public final AccountSetupConfig.ConfigBuilder toBuilder() {
        return new ServiceInfoBuilderImpl(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AccountSetupConfig) {
            AccountSetupConfig accountSetupAttempt = (AccountSetupConfig) obj;
            if (this.name.equals(accountSetupAttempt.getKey())) {
                ComponentName componentName = this.notificationReceiverComponent;
                // A null field matches only a null accessor result. The notification receiver
                // pairs with findSecondaryComponent and the admin component with
                // findPrimaryComponent, matching the overrides below.
                if ((componentName == null
                        ? accountSetupAttempt.findSecondaryComponent() == null
                        : componentName.equals(accountSetupAttempt.findSecondaryComponent()))) {
                    ComponentName componentName2 = this.adminComponent;
                    if ((componentName2 == null
                            ? accountSetupAttempt.findPrimaryComponent() == null
                            : componentName2.equals(accountSetupAttempt.findPrimaryComponent()))) {
                        if (this.state.equals(accountSetupAttempt.getOutcome())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    final ComponentName findPrimaryComponent() {
        return this.adminComponent;
    }

    @Nullable
    @Override
    final ComponentName findSecondaryComponent() {
        return this.notificationReceiverComponent;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order name, notification receiver, admin, outcome, multiplying
        // by 1000003 between steps with int wrap-around. A null component contributes 0. With both
        // components null and a name hash of h, the result is ((((h ^ 1000003) * 1000003) *
        // 1000003) * 1000003) ^ the outcome's hash.
        int hashCode = this.name.hashCode() ^ 1000003;
        ComponentName componentName = this.notificationReceiverComponent;
        int i = 0;
        int hashCode2 =
                ((hashCode * 1000003)
                                ^ (componentName == null ? 0 : componentName.hashCode()))
                        * 1000003;
        ComponentName componentName2 = this.adminComponent;
        if (componentName2 != null) {
            i = componentName2.hashCode();
        }
        return (hashCode2 ^ i) * 1000003 ^ this.state.hashCode();
    }
}
