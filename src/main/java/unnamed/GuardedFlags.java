/*
 * Reports no workplace-account authentication while the AppComponent feature state is disabled;
 * otherwise returns the inherited PolicyHandlerBase answer.
 */
package unnamed;

public class GuardedFlags extends PolicyHandlerBase implements AccountConfig.WorkplaceAccountSettings {

    @Override
    public boolean isAuthenticatingWithWorkplaceAccount() {
        if (!AppComponent.getInstance().getServices().getFeatureState().isEnabled()) {
            return false;
        }
        return super.isAuthenticatingWithWorkplaceAccount();
    }
}
