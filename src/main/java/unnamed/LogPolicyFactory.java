package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the maskers the file logger runs over policy, payload and web-service log lines, so that
 * passwords, PINs and shared secrets never reach a log file.
 */
public final class LogPolicyFactory {

    /**
     * Names of the values masked wherever they appear as a JSON attribute, a policy parameter or
     * an XML element.
     */
    private static final String[] SECRET_NAMES = {
        "password", "Password", "passcode", "pin", "sharedSecret", "authToken"
    };

    private LogPolicyFactory() {
    }

    public static List<SecretMasker> create() {
        List<SecretMasker> maskers = new ArrayList<>();
        for (String name : SECRET_NAMES) {
            maskers.add(SecretMasker.forAttribute(name));
            maskers.add(SecretMasker.forParam(name));
            maskers.add(SecretMasker.forTag(name));
        }
        return maskers;
    }
}
