package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;

/**
 * Reads a persona policy the agent stored as an encrypted policy file (persona_policy.xml and its
 * older copy) back into its details.
 */
public class PersonaPolicyReader {

    private static final String TAG = "PersonaPolicyReader";

    /**
     * The stored policy, or null when the file is missing, empty or cannot be parsed.
     */
    public PersonaPolicyDetails readPolicy(String fileName) {
        String xml = FileEncryptionManager.readPolicyFile(fileName);
        if (TextUtils.isEmpty(xml)) {
            FileLogger.logInfoMessages(TAG, "No stored persona policy in ", fileName);
            return null;
        }
        try {
            PersonaPolicyDetails details = new PersonaPolicyDetails();
            details.parserXML(xml);
            return details;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to parse stored persona policy ", fileName);
            return null;
        }
    }
}
