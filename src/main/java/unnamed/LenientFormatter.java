/*
 * Builds a message by putting the string form of each argument, in order, in place of each "%s" in
 * the template. Any arguments left over are appended as " [a, b]". A null argument prints as
 * "null". An argument whose toString throws is logged at WARNING and shown as "<class@identityhash
 * threw ExceptionClass>", so formatting itself does not fail on a bad argument.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter {

    public static String format(@CheckForNull String template, @CheckForNull Object... args) {
        int i = 0;
        int i2;
        for (i2 = 0; i2 < args.length; i2++) {
            String str2;
            Object obj = args[i2];
            if (obj == null) {
                str2 = "null";
            } else {
                try {
                    str2 = obj.toString();
                } catch (Exception e) {
                    String str3 = "com.google.common.base.Strings";
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder stringBuilder = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    stringBuilder.append(name);
                    stringBuilder.append("@");
                    stringBuilder.append(hexString);
                    String stringBuilder2 = stringBuilder.toString();
                    String str5 = "lenientToString";
                    String str6 = "Exception during lenientFormat for ";
                    Logger logger = Logger.getLogger(str3);
                    Level level = Level.WARNING;
                    logger.logp(level, str3, str5, str6.concat(stringBuilder2), e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder stringBuilder4 = new StringBuilder(stringBuilder2.length() + 8 + exceptionName.length() + 1);
                    stringBuilder4.append("<");
                    stringBuilder4.append(stringBuilder2);
                    stringBuilder4.append(" threw ");
                    stringBuilder4.append(exceptionName);
                    stringBuilder4.append(">");
                    str2 = stringBuilder4.toString();
                }
            }
            // Writes the converted string back into args, so the caller's array holds strings
            // after the call.
            args[i2] = str2;
        }
        // Sets the builder's starting capacity to the template length plus 16 characters per
        // argument; the builder still grows past this if needed.
        i2 = template.length() + (args.length * 16);
        StringBuilder builder = new StringBuilder(i2);
        int start = 0;
        // Stops at whichever runs out first, the arguments or the "%s" markers. For example,
        // format("%s-%s", "x") substitutes only the first marker and returns "x-%s".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", start);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, start, placeholderStart);
            builder.append(args[i]);
            i++;
            start = placeholderStart + 2;
        }
        builder.append(template, start, template.length());
        // Leftover arguments are listed in brackets. For example, format("a%sb", 1, 2) fills the
        // one marker with 1, copies "b", and yields "a1b [2]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (i2 = i + 1; i2 < args.length; i2++) {
                builder.append(", ");
                builder.append(args[i2]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
