/*
 * Passcode policy handler that scans the profiles under "PolicyData" for the first one whose
 * PayloadIdentifier is "apps.passcode" and copies its enforce flag and idle time into fields.
 * initialize sets the defaults; a key that is absent or carries no value keeps whatever the field
 * held before.
 */
package unnamed;

import android.content.Context;

public abstract class PasscodePolicyHandler implements PolicyHandlers.PolicyHandler {
    private static final String TAG = "m8";

    private boolean enforcePasscode;
    private int allowedIdleTime;

    /**
     * A null object changes nothing, and each setting is updated only when its value passes
     * hasValue or hasIntValue.
     */
    private void applyPasscodeSettings(JsonObject json) {
        if (json != null) {
            if (json.get("apps.enforePasscode") != null) {
                BooleanPolicyValue allowAppsWoPasscodeValue = ((BooleanPolicyValue) json.get("apps.enforePasscode"));
                if (allowAppsWoPasscodeValue != null && allowAppsWoPasscodeValue.hasValue()) {
                    enforcePasscode = allowAppsWoPasscodeValue.getValue();
                }
            }
            if (json.get("apps.allowedIdleTime") != null) {
                BooleanPolicyValue idleTimeValue = (BooleanPolicyValue) json.get("apps.allowedIdleTime");
                if (idleTimeValue != null && idleTimeValue.hasIntValue()) {
                    allowedIdleTime = idleTimeValue.getIntValue();
                }
            }
        }
    }

    @Override
    public void initialize() {
        // Default state: passcode not enforced and an allowed idle time of 10.
        enforcePasscode = false;
        allowedIdleTime = 10;
    }

    /**
     * Always returns true, whether or not a passcode payload exists. The casts require PolicyData
     * to be a ValueArray of JsonObject profiles, otherwise a ClassCastException is thrown.
     */
    @Override
    public boolean applyPolicy(Context context, BaseTextValue parsedDocument) {
        final BaseTextValue[] profiles = ((ValueArray) ((JsonObject) parsedDocument).get("PolicyData")).getElements();
        for (final BaseTextValue profile : profiles) {
            final JsonObject jsonProfile = (JsonObject) profile;
            final DecodedText payloadIdentifier = (DecodedText) jsonProfile.get("PayloadIdentifier");
            // Only the first matching profile is applied; later ones are never read.
            if (payloadIdentifier != null && "apps.passcode"
                    .equals(payloadIdentifier.getValue())) {
                Logger2.logDebug(TAG, payloadIdentifier.getValue() + " payload found.");
                applyPasscodeSettings(jsonProfile);
                return true;
            }
        }
        // Reached only when no profile matched.
        Logger2.logDebug(TAG, this.toString());
        return true;
    }
}
