/*
 * Parses a space-separated, quote-aware argument string and dispatches one of three file actions
 * (-url, -base64, -delete) to the uploader. The -notify flag and -verify with its following token
 * are removed first from wherever they appear, so the first remaining token must be the option.
 * Each handler checks its token count and throws when it has too few, and getProvider turns any
 * exception into an error result.
 */
package unnamed;

import java.util.List;

public class UploadFileCommand implements ValueProvider {
    private static final String TAG = "s51";
    private final String parameters;
    private final String directory;
    private final FileUploader uploader;

    /**
     * The second argument is stored as directory and is used only by processUrl, as the first
     * argument to uploadFromUrl.
     */
    public UploadFileCommand(FileUploader uploader, String commandId, String commandArgs) {
        this.parameters = commandArgs;
        this.directory = commandId;
        this.uploader = uploader;
    }

    @Override
    public ActionResult2 getProvider() {
        FileLogger.logInfoMessages(TAG, "Processing upload file custom command: " + parameters);
        ActionResult2 actionResult;
        List<String> tokenList = CommandArgs.splitString(parameters, ' ', '"');
        if (tokenList.isEmpty()) {
            FileLogger.logErrorMessages(TAG, "Token list was empty, parameters: " + parameters);
            return ActionResult2.error(
                    ActionUtils.buildErrorMessage("No options or file specified."));
        }
        // Removes only the first "-notify" and yields true if one was present, e.g. [-url, u, f,
        // -notify] becomes [-url, u, f] with notify true.
        boolean notify = tokenList.remove("-notify");
        String verifyHash = null;
        final String PARAM_SHA256 = "-verify";
        int pos = tokenList.indexOf(PARAM_SHA256);
        if (pos != -1) {
            // The hash is taken from pos + 1 before the flag is removed, so pos still points at
            // -verify; for [-url, u, f, -verify, h], h is taken and -verify is dropped. A trailing
            // -verify with nothing after it is dropped and leaves the hash null.
            if (pos < tokenList.size() - 1) {
                verifyHash = tokenList.remove(pos + 1);
            }
            tokenList.remove(pos);
        }
        try {
            // If only flags were given, e.g. "-notify", the list is now empty and get(0) throws
            // IndexOutOfBoundsException, which the catch below reports as an error.
            switch (tokenList.get(0)) {
                case "-url":
                    actionResult = processUrl(tokenList, notify, verifyHash);
                    break;
                case "-base64":
                    actionResult = processBase64(tokenList, notify);
                    break;
                case "-delete":
                    actionResult = processDelete(tokenList, notify);
                    break;
                default:
                    actionResult = ActionResult2.error(
                            ActionUtils.buildErrorMessage(
                                    String.format("Invalid option: %s; must be one of -url, -base64, -delete",
                                            tokenList.get(0))));
                    break;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to process upload file custom command");
            actionResult = ActionResult2.error(
                    ActionUtils.buildErrorMessage(
                            String.format("Failed to process command due to error: %s", e)));
        }
        return actionResult;
    }

    private ActionResult2 processBase64(List<String> tokenList, boolean showNotification)
            throws Exception {
        // Expects the option, the base64 string and the target file; any further tokens are
        // ignored.
        if (tokenList.size() < 3) {
            FileLogger.logErrorMessages(TAG, "Token list for processBase64 was too short, " +
                    "tokenList: " + tokenList);
            throw new IllegalArgumentException("No base64 string or target file was specified.");
        }

        return uploader.uploadFromBase64(tokenList.get(1), tokenList.get(2), showNotification);
    }

    private ActionResult2 processDelete(List<String> tokenList, boolean showNotification)
            throws Exception {
        if (tokenList.size() < 2) {
            FileLogger.logErrorMessages(TAG, "Token list for delete was too short, " +
                    "tokenList: " + tokenList);
            throw new IllegalArgumentException("No file to delete was specified.");
        }

        return uploader.delete(tokenList.get(1), showNotification);
    }

    private ActionResult2 processUrl(List<String> tokenList,
                                     boolean showNotification, String verifyHash)
            throws Exception {
        // Tokens 1 and 2 are the URL and the target file; verifyHash is null when -verify was
        // absent or had no value.
        if (tokenList.size() < 3) {
            FileLogger.logErrorMessages(TAG,
                    "Token list for processUrl was too short, tokenList: " + tokenList);
            throw new IllegalArgumentException("No URL or target file specified.");
        }

        return uploader.uploadFromUrl(directory, tokenList.get(1),
                tokenList.get(2), showNotification, verifyHash);
    }
}
