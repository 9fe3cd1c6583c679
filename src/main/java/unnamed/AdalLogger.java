/*
 * Implements callback method a by building one log line from the message, the optional additional
 * message and the optional detail description, joined with colons, then handing it to the Logger2
 * call chosen by the level. The tag passed on is always the source tag followed by " ADAL".
 */
package unnamed;

import android.text.TextUtils;

public class AdalLogger implements com.microsoft.aad.adal.d.b_2 {
    @Override
    public void a(String sourceTag,
                  String message,
                  String additionalMessage,
                  Throwable throwable,
                  com.microsoft.aad.adal.d.c_2 level,
                  LogDetail logInfo) {
        // Each optional piece is added only when non-empty, so message "m", additional message "x"
        // and no description give "m:x".
        StringBuffer log = new StringBuffer();
        log.append(message);
        if (!TextUtils.isEmpty(additionalMessage)) {
            log.append(":");
            log.append(additionalMessage);
        }

        if (logInfo != null && !TextUtils.isEmpty(logInfo.getDescription())) {
            log.append(":");
            log.append(logInfo.getDescription());
        }

        // A level outside these five cases falls to default and nothing is logged.
        switch (level) {
            case Error:
                Logger2.logErrorWithDetails(sourceTag + " ADAL", throwable, log.toString());
                break;
            case Warn:
                Logger2.logWarningWithDetails(sourceTag + " ADAL", throwable, log.toString());
                break;
            case Info:
                Logger2.logInfoWithDetails(sourceTag + " ADAL", throwable, log.toString());
                break;
            case Verbose:
                Logger2.logDebugWithDetails(sourceTag + " ADAL", throwable, log.toString());
                break;
            case Debug:
                Logger2.logVerboseWithDetails(sourceTag + " ADAL", throwable, log.toString());
                break;
            default:
                break;
        }
    }
}
