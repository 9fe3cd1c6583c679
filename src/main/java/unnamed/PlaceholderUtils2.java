/*
 * Finds %name% placeholders in text and fills in values from maps. Custom user attributes are
 * keyed by the lowercased name without percent signs. Plain string maps are keyed by the
 * lowercased placeholder with its percent signs.
 */
package unnamed;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserCustomAttribute;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderUtils2 {

    /**
     * Searches a string for any lookup value e.g. %csn% in the string.
     *
     * @param str the string to search
     * @return the %foo% substrings
     */
    public static Set<String> extractPlaceholders(final String str) {
        // Returns null, not an empty set, for null or empty input, so callers must check for both.
        if (str == null || str.isEmpty()) {
            return null;
        }

        final Set<String> results = new HashSet<String>();

        // The lookahead matches at every position, so placeholders may overlap: in "%a%b%" it
        // finds "%a%" at the first percent sign and "%b%" at the second.
        final String pattern = "(?=(%.*?%))";

        final Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        final Matcher m = r.matcher(str);
        while (m.find()) {
            results.add(m.group(1));
        }

        return results;
    }

    /**
     * replaces the placeholders like %csn%, %firstName% etc from the customAttributeMap
     */
    public static String replacePlaceholders(final String data,
                                             final Map<String, MaaS360UserCustomAttribute> customAttributeMap) {
        if (customAttributeMap == null || customAttributeMap.isEmpty()) {
            return data;
        }

        final Set<String> placeholders = PlaceholderUtils2.extractPlaceholders(data);
        if (placeholders == null || placeholders.isEmpty()) {
            return data;
        }

        String result = data;

        for (String placeholder : placeholders) {
            // Lowercases the placeholder and strips its surrounding percent signs, so "%CSN%"
            // looks up "csn".
            final String key = placeholder.toLowerCase().substring(1, placeholder.length() - 1);
            if (customAttributeMap.containsKey(key)) {
                result = result.replace(placeholder, customAttributeMap.get(key).getValue());
            }
        }
        return result;
    }

    public static String replaceFromMap(final Map<String, String> data, final String key) {
        if (data == null || data.isEmpty()) {
            return key;
        }
        // Matching here does not overlap, and a placeholder whose lowercased form, percent signs
        // included, is not a key stays as written. For example, "%CSN%" is replaced only if the
        // map has "%csn%".
        final String pattern = "(%.*?%)";
        final Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = r.matcher(key);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            final String k = matcher.group(1).toLowerCase();
            if (data.containsKey(k)) {
                // quoteReplacement keeps any $ or \ in a value from being read as a group
                // reference.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(data.get(k)));
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
