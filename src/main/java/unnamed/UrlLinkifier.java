/*
 * Turns plain text into HTML in which each URL match becomes an anchor and all other text is
 * HTML-escaped, but returns the text unchanged when it already contains any of the listed tags.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlLinkifier {
    private static final Pattern URL_PATTERN = Pattern.compile("(([A-Za-z][+-.\\w^_]*:\\/{2}?(\\S+(:\\S*)?@)?([A-Za-z\\u00a1-\\uffff0-9\\.])*)(:\\d{2,5})?((\\/|\\?)\\S*)?)");
    private static final Pattern HTML_PATTERN = Pattern.compile("(<a href|</a>|<b>|<i>|<br>|<html>|<title>|<body>|<head>|<p>|<em>|<u>|<li>|<ul>)+", Pattern.CASE_INSENSITIVE);

    public static String linkify(String text) {
        // The tag check ignores case, so input containing "<B>" is also returned as is, without
        // escaping.
        if (HTML_PATTERN.matcher(text).find()) {
            return text;
        }

        Matcher matcher = URL_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        int start = 0;
        while (matcher.find()) {
            String matchedString = matcher.group();
            sb.append(TextUtils.htmlEncode(text.substring(start, matcher.start())));
            sb.append("<a href=\"" + TextUtils.htmlEncode(matchedString) + "\">" + TextUtils.htmlEncode(matchedString) + "</a>");
            start = matcher.end();
        }
        // Escapes the text after the last match; empty input returns an empty string.
        if (start < text.length()) {
            sb.append(TextUtils.htmlEncode(text.substring(start, text.length())));
        }
        return sb.toString();
    }
}
