package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AuthRequestBuilder {

    /**
     * Form-encodes the given enrollment parameters into a query string of the form
     * key1=value1&key2=value2...&keyN=valueN.
     */
    public static String encodeParams(String userName, String domain, String companyEmailAddress, String userOwnership) {

        // HashMap iteration order is unspecified, so the order of the parameters in the output can
        // vary.
        final Map<String, String> value = new HashMap<String, String>();
        value.put("userName", userName);
        value.put("domain", domain);
        value.put("emailAddress", companyEmailAddress);
        value.put("useAndroidWork", "true");
        value.put("ownership", userOwnership);

        StringBuilder encodedData = new StringBuilder();

        Set<Map.Entry<String, String>> values = value.entrySet();
        try {
            for (Map.Entry<String, String> entry : values) {
                // '&' goes only between pairs, so there is never a leading or trailing separator.
                if (encodedData.length() != 0) {
                    encodedData.append('&');
                }
                // URLEncoder turns spaces into '+' and escapes '&' and '=', so "a b&c" becomes
                // "a+b%26c".
                encodedData.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name()));
                encodedData.append('=');
                // String.valueOf turns a null value into the text "null", so a null userName gives
                // userName=null.
                encodedData.append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8.name()));
            }
        } catch (UnsupportedEncodingException uee) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new RuntimeException("Failed to encode URL parameters using UTF-8", uee);
        }

        return encodedData.toString();
    }

    public static String buildAuthXml(String billingID, String email, String password) {
        String xmlPrefix = "<authRequest>\n";
        String xmlSuffix = "</authRequest>";
        // Values are HTML-escaped so that characters like '<' or '&' in a password can't break the
        // XML, e.g. "a<b" becomes "a&lt;b". Null values are inserted as the text "null".
        String authEnvelope = xmlPrefix
                + "   <maaS360AdminAuth>\n"
                + "      <billingID>" + escapeXml(billingID) + "</billingID>\n"
                + "      <platformID>3</platformID>\n"
                + "      <appID>APP_ID_PLACEHOLDER</appID>\n"
                + "      <appVersion>1.0</appVersion>\n"
                + "      <appAccessKey>APP_ACCESS_KEY_PLACEHOLDER</appAccessKey>\n"
                + "      <userName>" + escapeXml(email) + "</userName>\n"
                + "      <password>" + escapeXml(password) + "</password>\n"
                + "  </maaS360AdminAuth>\n"
                + xmlSuffix;
        return authEnvelope;
    }

    // Escapes XML special characters; null stays null so it is still written as "null".
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
