/*
 * Downloads a usage policy over a secure connection and returns it as text. If a company hash key
 * is stored and the caller flags the policy as encrypted, the bytes are AES-decrypted with that
 * key and gunzipped as UTF-8. Otherwise they are decoded and converted to HTML unless they already
 * are HTML. An I/O error is logged and leaves the bytes null, which yields an empty string on the
 * encrypted path and null on the plain path. A decryption or decompression failure returns null.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Connects to the given usage policy URL to download the policy.
 */
public class UsagePolicyFetcher {

    private static final String TAG = UsagePolicyFetcher.class.getSimpleName();

    /**
     * Decrypt 'stream'
     * @param stream - the encrypted stream
     * @param config - AES cipher config used to encrypt the data
     */
    private static byte[] decryptStream(byte[] stream, CipherConfig config) throws IOException {
        ByteArrayInputStream is = new ByteArrayInputStream(stream);

        DecryptingInputStream2 dis = new DecryptingInputStream2(is, true, config);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int read;
        // Reads the decrypting stream in chunks of up to 1 KB until -1 and collects the plaintext
        // in memory.
        while ((read = dis.read(buf)) != -1) {
            os.write(buf, 0, read);
        }
        dis.close();
        is.close();
        dis.close();
        return os.toByteArray();
    }

    /**
     * Fetches the usage policy from the given URL.  If the usage policy
     * is not already in HTML format, then a basic transform is performed to
     * convert the text to an HTML partial.
     *
     * @param usageLocationUrl - the URL to fetch the usage policy from
     * @param isPolicyEncrypted - whether or not the policy is encrypted
     * @return the text of the usage policy
     */
    public static String fetchUsagePolicy(String usageLocationUrl, boolean isPolicyEncrypted) {
        byte[] usagePolicyBytes = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            // guessUrl fills in a missing scheme before the URL is parsed.
            String url = URLUtil.guessUrl(usageLocationUrl);
            conn = (HttpURLConnection) HttpClientFactory.openSecureConnection (new URL(url), null);
            // getResponseCode performs the request; getInputStream throws IOException for error
            // statuses, which lands in the catch below.
            FileLogger.logInfoMessages(TAG, "Response code "+ conn.getResponseCode());
            in = conn.getInputStream();
            usagePolicyBytes = IoCompat.readBytes(in);
        } catch (IOException e) {
            FileLogger.logErrorMessages(TAG, "IO Error Fetching Usage Policy," +e);
        } finally {
            try {
                // Runs whether or not the read succeeded; a failure here is only logged.
                IoCompat.closeInputStream(in);
                if(conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "Exception while closing connection/stream");
            }
        }
        String strOnboardingCompanyHashKey = AppComponent.getInstance().getDataManager().getSettingsDao().getOnboardingCompanyHashKey();
        // Both a non-empty stored key and the encrypted flag are needed; with an empty key, even
        // an encrypted policy falls through to plain handling.
        if(!TextUtils.isEmpty(strOnboardingCompanyHashKey)
                && isPolicyEncrypted) {
            return decryptAndUnzip(usagePolicyBytes, strOnboardingCompanyHashKey.getBytes());
        }

        String usagePolicy = null;
        if (usagePolicyBytes != null) {
            // Decoded with the platform default charset, unlike the UTF-8 used on the encrypted
            // path.
            usagePolicy = new String(usagePolicyBytes);
            if (!TextUtils.isEmpty(usagePolicy)) {
                // Html.toHtml escapes special characters and wraps the plain text in paragraph
                // markup; empty text is left unchanged.
                if (!ObjectUtils2.isHtml(usagePolicy)) {
                    SpannableString plainText = new SpannableString(usagePolicy);
                    usagePolicy = Html.toHtml(plainText);
                }
            }
        }
        return usagePolicy;
    }

    private static String decryptAndUnzip(byte[] usagePolicyBytes, byte[] strOnboardingCompanyHashKey) {
        // check the data is correctly received or not
        if(usagePolicyBytes == null || usagePolicyBytes.length == 0) {
            return "";
        }
        String strZippedUsagePolicy = "";
        InputStreamReader reader = null;
        StringWriter stringWriter = null;
        try {
            // The raw key bytes go to CipherConfig as a Base64 string, with AES-256 ECB PKCS5
            // mode.
            CipherConfig Config = new CipherConfig(Base64.encodeToString(strOnboardingCompanyHashKey, Base64.DEFAULT),0,CipherConfig.CipherMode.AES_256_ECB_PKCS5, null);
            // Holds the decrypted policy, which must be gzip data; otherwise GZIPInputStream
            // throws and null is returned.
            byte[] decryptedCompanyKey = decryptStream(usagePolicyBytes,Config);
            ByteArrayInputStream zisInput = new ByteArrayInputStream(decryptedCompanyKey);
            GZIPInputStream zis = new GZIPInputStream(zisInput);
            reader = new InputStreamReader(zis, "UTF-8");

            stringWriter = new StringWriter();

            char[] buff = new char[1024];
            int len = -1;
            while ((len = reader.read(buff)) > 0) {
                stringWriter.write(buff, 0, len);
            }
            strZippedUsagePolicy = stringWriter.toString();
        } catch(Exception ee) {
            FileLogger.logErrorWithDetails(TAG, ee, "Error decrypting: " + usagePolicyBytes);
            return null;
        }
        finally {
            try {
                if (reader != null) {
                    // Closing the reader also closes the gzip and byte streams beneath it.
                    reader.close();
                }
                if (stringWriter != null) {
                    stringWriter.close();
                }
            } catch(IOException e) {
                FileLogger.logErrorMessages(TAG, "Error closing zip streams");
            }
        }
        return strZippedUsagePolicy;
    }

}
