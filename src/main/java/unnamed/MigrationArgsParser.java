/*
 * Turns a raw argument string for instance migration into a ParseResult, after splitting it on
 * spaces with double-quote grouping. Both -c and -b must be present, together with either -m or
 * both -u and -p. The -d flag is optional, but when given it must pass URL validation. With -m,
 * the token is decrypted together with the corporate ID into a username and password. Every
 * failure returns a ParseResult whose last argument is an error message.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * Utility to parse MDM to instance migration params
 */
public class MigrationArgsParser {
    private static final String TAG = "tc3";

    /**
     * Utility to tokenize text with support for quoted tokens
     * @param s string to tokenize
     * @return list of tokens
     */
    private static List<String> splitArgs(String s) {
        // Space separates tokens and double quotes group text, so a quoted value containing spaces
        // stays a single token.
        ArgumentTokenizer tokenizer = new ArgumentTokenizer(s, ' ', '"');
        return tokenizer.tokenize();
    }

    /**
     * Checks whether the given destination url is valid.
     * @param url string to validate
     * @return true if valid else false
     */
    private static boolean isValidDestination(String url) {
        return ServerUrls.Validator.isValidUrl(url);
    }

    /**
     * Parse the raw arguments into a structured object.
     *
     * @param rawArgs Raw arguments
     * @return Parsed arguments object
     */
    public static ParseResult parseMigrationParams(String rawArgs) {
        List<String> args = splitArgs(rawArgs);
        // A null or empty token list returns an error with every other field null.
        if (args == null || args.isEmpty()) {
            FileLogger.logWarningMessages(TAG, "Parameter parsing failed: No parameters provided for instance migration action Raw params: " + rawArgs);
            return new ParseResult(null, null, null, null, null, "No parameters provided for instance migration action");
        }

        String destination = null;
        // contains matches whole tokens, so a flag must stand alone; for example, -cABC does not
        // count as -c.
        if (args.contains("-c") && args.contains("-b")) {
            // Empty defaults let the isEmpty check below catch a flag that never received a value.
            String corpId = "";
            String billingId = "";
            if ((args.contains("-u") && args.contains("-p")) || args.contains("-m")) {
                String username = null;
                String pwd = null;
                String token = null;
                String message = "";

                // The loop stops one short of the end so get(i+1) stays in range, which means a
                // flag in the last position gets no value. When a flag repeats, the later value
                // wins; for example, -c A -c B gives B.
                for (int i=0; i<args.size()-1; i++) {
                    String token2 = args.get(i);
                    if (token2.equals("-c")) {
                        corpId = args.get(i+1);
                    }
                    if (token2.equals("-b")) {
                        billingId = args.get(i+1);
                    } else if ("-d".equals(token2)){
                        destination = args.get(i+1);
                    }
                }

                // Covers a -c or -b whose value was empty or never assigned.
                if (TextUtils.isEmpty(corpId) || TextUtils.isEmpty(billingId)) {
                    FileLogger.logWarningMessages(TAG, "Parameter parsing failed: Invalid corporate ID or billing ID provided for instance migration action " + "CorpID: " + corpId + ", BillingID: " + billingId);
                    return new ParseResult(null, null, null, null, null, "Invalid corporate ID or billing ID provided for instance migration action");
                }
                // Only a non-empty destination is validated, so leaving out -d is accepted.
                if (!TextUtils.isEmpty(destination) && !isValidDestination(destination)) {
                    FileLogger.logWarningMessages(TAG, "Parameter parsing failed: Invalid destination provided for instance migration action " + "destination: "+destination);
                    return new ParseResult(null, null, null, null, null, "Invalid destination provided for instance migration action");
                }
                // -m is checked first, so when -m and -u/-p are all present the token path is
                // taken and -u/-p are ignored.
                if (args.contains("-m")) {
                    token = "";
                    for (int i=0; i<args.size()-1; i++) {
                        String token2 = args.get(i);
                        if (token2.equals("-m")) {
                            token = args.get(i+1);
                        }
                    }
                    // An -m that is present but has no non-empty value after it ends parsing with
                    // all fields null.
                    if(TextUtils.isEmpty(token)){
                        FileLogger.logWarningMessages(TAG, "Parameter parsing failed: Invalid migration token provided for instance migration action " + "Migration token: " + token);
                        return new ParseResult(null, null, null, null, null, "Invalid migration token provided for instance migration action");
                    }
                        // The corporate ID is passed along with the token. The pair's left value
                        // becomes the username and its right value the password.
                        Pair5<String, String> adminCredentials = new AesMigrationTokenDecoder().decryptMigrationToken(token, corpId);
                        username = adminCredentials.getLeft();
                        pwd = adminCredentials.getRight();

                    // A failed decrypt sets a message instead of returning at once, so the result
                    // below still carries the corporate ID, billing ID and destination.
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                        FileLogger.logWarningMessages(TAG, "Token decryption failed.");
                        message = "Failed to decrypt migration token for instance migration action";
                    }
                } else if (args.contains("-u") && args.contains("-p")) {
                    for (int i=0; i<args.size()-1; i++) {
                        String token2 = args.get(i);
                        if (token2.equals("-u")) {
                            username = args.get(i+1);
                        }
                        if (token2.equals("-p")) {
                            pwd = args.get(i+1);
                        }
                    }
                    // Both -u and -p need non-empty values; if either is missing, the same message
                    // path as a failed decrypt is used.
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                        FileLogger.logWarningMessages(TAG, "Raw admin credentials invalid.");
                        message = "Invalid admin credentials or migration token provided for instance migration action";
                    }
                }

                // A non-empty message means the credential step failed: the IDs and destination
                // are returned with a null username and password.
                if (!TextUtils.isEmpty(message)) {
                    return new ParseResult(corpId, billingId, null, null, destination, message);
                }

                FileLogger.logInfoMessages(TAG, "Successfully parsed migration parameters for CorpID: " + corpId);
                // Success is marked by a null message, with every parsed field filled in except
                // possibly the destination.
                return new ParseResult(corpId, billingId, username, pwd, destination, null);
            } else {
                // Reached when -c and -b are present but neither -m nor the -u/-p pair is.
                FileLogger.logWarningMessages(TAG, "Admin credentials or migration token not found in the parameters");
                return new ParseResult(null, null, null, null, null, "Invalid parameters provided for instance migration action");
            }
        } else {
            FileLogger.logWarningMessages(TAG, "Corporate ID or billing ID not found in the parameters");
            return new ParseResult(null, null, null, null, null, "Invalid parameters provided for instance migration action");
        }
    }
}
