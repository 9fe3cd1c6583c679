package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Small value helpers: null-safe equality, the device's language and locale, the host of a URL,
 * and checks for e-mail addresses, HTML text and boolean settings.
 */
public final class ObjectUtils2 {

    private static final Pattern HTML_TAG = Pattern.compile("<\\s*[a-zA-Z!/][^>]*>");

    private ObjectUtils2() {
    }

    /**
     * True when both are null or the first equals the second.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The language code of the device's locale, such as "en" or "tr".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The device's locale as language and country, such as "en_US".
     */
    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }

    /**
     * The host of a URL. A URL without a scheme is read as an https address. Null stays null.
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null && !url.contains("://")) {
            host = Uri.parse("https://" + url).getHost();
        }
        return host;
    }

    /**
     * True when the text holds at least one markup tag.
     */
    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    /**
     * True for a non-empty, well-formed e-mail address.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads a boolean setting in the forms BooleanParser accepts; anything else gives the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        Boolean parsed = BooleanParser.parseBooleanOrNull(value);
        return parsed != null ? parsed : defaultValue;
    }
}
