/*
 * Wraps the inherited corporate network settings behind a feature switch. Each getter checks the
 * corporate network feature at call time and returns a neutral value when it is off: an empty
 * string, false or an empty list. Otherwise it defers to the inherited value, so turning the
 * feature on or off takes effect on the next call without rebuilding the object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PolicyGuardedSettings extends CorporateNetworkPolicy implements AccountConfig.CorporateNetworkSettings {

    @Override
    public String getGatewayIdCert() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            return "";
        }
        return super.getGatewayIdCert();
    }

    @Override
    public boolean isDetectCorporateNetwork() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            return false;
        }
        return super.isDetectCorporateNetwork();
    }

    @Override
    public boolean shouldCacheCorporateCredentials() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            return false;
        }
        return super.shouldCacheCorporateCredentials();
    }

    @Override
    public List<String> getCorporateNetworkServers() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            // A new list is returned on each call, so a caller that changes it does not affect
            // later calls.
            return new ArrayList<>();
        }
        return super.getCorporateNetworkServers();
    }

    @Override
    public String getIdCertClient() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            return "";
        }
        return super.getIdCertClient();
    }

    @Override
    public String getGatewayAuthCert() {
        if (!AppComponent.getInstance().getFeatureManager().getCorporateNetworkFeature().isEnabled()) {
            return "";
        }
        return super.getGatewayAuthCert();
    }
}
