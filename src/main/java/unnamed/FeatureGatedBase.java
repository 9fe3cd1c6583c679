/*
 * Overrides two getters so that they consult the registry's domain config on every call; a change
 * in its enabled state takes effect on the next call.
 */
package unnamed;

/**
 * Returns the parent's values only while the domain configuration is enabled.
 */
public class FeatureGatedBase extends BrowserCertPolicy implements AccountConfig.Listener {
    @Override
    public String getCertificateName() {
        if (!AppComponent.getInstance().getPolicyRegistry().getDomainConfig().isEnabled()) {
            // An empty string, not null, signals the disabled state.
            return "";
        }
        return super.getCertificateName();
    }

    @Override
    public boolean isIdentityAuthEnabled() {
        if (!AppComponent.getInstance().getPolicyRegistry().getDomainConfig().isEnabled()) {
            return false;
        }
        return super.isIdentityAuthEnabled();
    }
}
