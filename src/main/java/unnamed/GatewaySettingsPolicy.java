/*
 * Policy handler that scans the "PolicyData" array of a JSON policy for the payload with the
 * gateway-settings identifier and loads the inherited gateway config from that payload.
 */
package unnamed;

import android.content.Context;

public abstract class GatewaySettingsPolicy extends EnterpriseGatewayConfig implements PolicyManager.PolicyHandler {
    private static final String TAG = GatewaySettingsPolicy.class.getSimpleName();

    @Override
    public boolean applyPolicy(Context context, BaseTextValue policyData) {
        JsonObject jsonObjectPolicyData = (JsonObject) policyData;
        ValueArray jsonPayloads = (ValueArray) jsonObjectPolicyData.get("PolicyData");
        // Only the first matching payload is loaded; any later match is never reached.
        for (BaseTextValue obj : jsonPayloads.getElements()) {
            JsonObject jsonPayLoad = (JsonObject) obj;
            DecodedText payloadIdentifier = (DecodedText) jsonPayLoad.get("PayloadIdentifier");
            if (payloadIdentifier != null && "MaaS360GatewaySettingsForBrowser".equals(payloadIdentifier.getValue())) {
                FileLogger.logDebugMessages(TAG, payloadIdentifier.getValue() + " payload found.");
                loadFromConfig(jsonPayLoad);
                return true;
            }
        }
        // Returns true even when no payload matched, after logging the current config.
        FileLogger.logDebugMessages(TAG, toString());
        return true;
    }
}
