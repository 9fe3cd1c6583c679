/*
 * Handles an incoming SSO link. onCreate reads two flags and parts of the link URI from the
 * intent, then starts a background task. The task finds a client certificate, either through
 * CertSsoHelper or from the MDM SSO policy and the certificate DAO, and checks that its host
 * matches the link's authority. It then signs a JSON payload and POSTs it over a
 * client-certificate connection to the link with its scheme rewritten to https. Afterward the
 * clipboard is cleared according to fromClipboard, and the activity moves its task to the back and
 * finishes. Static accessors let the inner task read the activity's fields.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;

import org.json.JSONObject;

import unnamed.BaseSecureActivity;
import unnamed.CertSsoHelper;
import unnamed.CertificateEntry;
import unnamed.ClipboardSsoHelper;
import unnamed.DeviceUtils2;
import unnamed.FeatureFlags;
import unnamed.FileLogger;
import unnamed.ForceUpgradeHelper;
import unnamed.HttpClientFactory;
import unnamed.LayoutResources;
import unnamed.PolicyRegistry;
import unnamed.ProfileTarget;
import unnamed.SelectiveWipeHelper;
import unnamed.SsoPolicy;
import unnamed.StringResourceIds2;

public class ExternalSSOActivity extends BaseSecureActivity {

    private static final String logTag = ExternalSSOActivity.class.getSimpleName();

    /**
     * Set from the from_clipboard extra with a default of false. It decides what clearClipboard
     * does after parsing fails or after the task ends.
     */
    private boolean fromClipboard;
    private boolean showSsoToast;
    /**
     * The upload task is started only while this is null, and doInBackground resets it to null in
     * its finally block.
     */
    private String tenantHostname = null;
    /**
     *  Returns the log tag used by the upload task
     */
    static String getTag(){
        return logTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_sso);

        String url = null;
        String queryString = null;
        String ssoTenant = null;
        try {
            fromClipboard = getIntent().getBooleanExtra("from_clipboard", false);
            showSsoToast = getIntent().getBooleanExtra("should_show_sso_toast",false);
            // A missing data URI or a null query throws here. The catch below then clears the
            // clipboard and finishes.
            String queryAll = getIntent().getData().getEncodedQuery();
            url = getIntent().getData().toString();
            // Example: the query "a=1&b=c" gives end 3 and queryString "b=c". With no '&', end is
            // -1 and substring(0) keeps the whole query.
            int end = queryAll.indexOf("&");
            queryString = queryAll.substring(end + 1);
            ssoTenant =  getIntent().getData().getAuthority();
            if(tenantHostname == null) {
                new SsoCertUploadTask(this, "", url, ssoTenant).execute();
            }
            // Example: "b=c" gives startIndex 1 and the value "c". With no '=' the whole string is
            // kept.
            int startIndex = queryString.indexOf("=");
            tenantHostname = queryString.substring(startIndex + 1);
        } catch (Exception e) {
            FileLogger.logWarningMessages(logTag, "parsing failed");
            ClipboardSsoHelper.clearClipboard(fromClipboard);
            finish();
        }
    }

    /**
     * Runs the certificate lookup and the POST off the UI thread. Every early return still reaches
     * onPostExecute, which ends the activity.
     */
    private class SsoCertUploadTask extends AsyncTask<Void, Void, Void> {
        String unusedTokenHandler;
        String ssoUrl;
        String tenantHost;
        Activity activity;
        public SsoCertUploadTask(Activity activity, String tokenHandler, String sso_url,String mdmAuthority ) {
            this.activity = activity;
            ssoUrl = sso_url;
            unusedTokenHandler = tokenHandler;
            tenantHost = mdmAuthority;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                CertificateEntry sso_cert = null;
                String clientCertPassword = null;
                String serverSsoHostName = null;

                // There are two sources. A configured cert-SSO setup supplies the certificate and
                // its host label. Otherwise the MDM policy supplies the host, and the DAO supplies
                // the certificate.
                if (ClipboardSsoHelper.isSsoConfigured()) {
                    FileLogger.logInfoMessages(getTag(), "SSO cert required before enrolment");
                    CertSsoHelper certSsoHelper = new CertSsoHelper();
                    ProfileTarget certSso = certSsoHelper.fetchSsoCert();
                    if (certSso == null) {
                        FileLogger.logWarningMessages(getTag(), "SSO Cert data not found");
                        return null;
                    }
                    serverSsoHostName = certSso.getLabel();
                    sso_cert = certSso.getTarget();
                    if(serverSsoHostName == null || !serverSsoHostName.equalsIgnoreCase("https://"+tenantHost)){
                        FileLogger.logInfoMessages(getTag(), "Tenant hostname mismatch");
                        return null;
                    }
                } else {
                    FileLogger.logInfoMessages(getTag(), "Fetching SSO cert from policy");
                    // In the policy path, a pending selective wipe, missing policies, a missing
                    // SSO policy, a host mismatch or a secure database that is not ready each stop
                    // the task before the DAO lookup.
                    if (SelectiveWipeHelper.isDataWipeRequired()){
                        FileLogger.logInfoMessages(getTag(), "selective wipe state");
                        return null;
                    }
                    PolicyRegistry policyObject = ControlApplication.getInstance().getFeatureFlags().getMdmPolicies();
                    if(policyObject == null){
                        FileLogger.logInfoMessages(getTag(), "MDM Policies not present");
                        return null;
                    }
                    SsoPolicy ssoHanlder = policyObject.getSsoHandler();
                    if(ssoHanlder == null){
                        FileLogger.logInfoMessages(getTag(), " SSO policy not present");
                        return null;
                    }
                    if(ssoHanlder.getTenantHostName()== null || !ssoHanlder.getTenantHostName().equalsIgnoreCase("https://"+tenantHost)){
                        FileLogger.logInfoMessages(getTag(), "Tenant hostname mismatch");
                        return null;
                    }
                    if(!FeatureFlags.isSecureDbReady()){
                        FileLogger.logInfoMessages(getTag(), "secure db not ready");
                        return null;
                    }
                    // The certificate is looked up by the current token held by
                    // ClipboardSsoHelper.
                    sso_cert = ControlApplication.getInstance().getVaultHelper().getCertificateDao()
                            .findCertificate(ClipboardSsoHelper.getCurrentToken());

                    if(sso_cert == null){
                        FileLogger.logInfoMessages(getTag(), "cert not present in dao");
                        return null;
                    }
                }

                clientCertPassword = sso_cert.getPassword();
                String clientCertAlias = sso_cert.getAlias();

                // The same KeyStore object goes to createSignedSsoJson and then to the connection
                // factory, together with the certificate password.
                KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
                String rtid = ClipboardSsoHelper.getRtid(ssoUrl);
                // The signed payload carries the current time in milliseconds as a decimal string.
                JSONObject obj = ClipboardSsoHelper.createSignedSsoJson(Long.toString(System.currentTimeMillis()),
                        rtid, clientCertPassword, clientCertAlias, clientKeyStore);

                FileLogger.logDebugMessages(getTag(), "post data prepared");
                // The body is a single form field, certpayload, holding the URL-encoded JSON.
                // URL-encoded text is ASCII, so the byte length used for Content-Length matches
                // the encoded string.
                String post_data = "certpayload=" + URLEncoder.encode(obj.toString(), "utf-8");
                byte[] postDataBytes = post_data.getBytes();

                int post_length = postDataBytes.length;
                HttpURLConnection connection = null;


                String newSsoUrl = ssoUrl.replaceFirst("(?i)maas360sso","https");
                try {

                    connection = (HttpURLConnection) HttpClientFactory.openSecureConnectionWithKeyStore(new URL(newSsoUrl), null, clientKeyStore, clientCertPassword, null);
                    connection.setRequestMethod("POST");
                    // Both timeouts are 5 × 60 × 1000 = 300000 ms, which is five minutes.
                    connection.setConnectTimeout(5 * 60 * 1000 /* milliseconds */);
                    connection.setReadTimeout(5 * 60 * 1000 /* milliseconds */);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("charset", "utf-8");
                    connection.setRequestProperty("Content-Length", Integer.toString(post_length));

                    OutputStream os = connection.getOutputStream();
                    os.write(postDataBytes);
                    os.close();

                    int response = connection.getResponseCode();
                    FileLogger.logInfoMessages(getTag(), "Response : " + response);


                    // The success toast appears only for HTTP 200, and only when the
                    // should_show_sso_toast extra was true.
                    if (HttpURLConnection.HTTP_OK == response && shouldShowToast(ExternalSSOActivity.this)) {
                        DeviceUtils2.showLongToast(getApplication().getString(StringResourceIds2.sso_successful));
                    }
                } catch (Exception e) {
                    // Network failures are logged here, and the outer catch logs failures from the
                    // certificate or JSON steps. Neither of them rethrows.
                    FileLogger.logError(getTag(), e);
                } finally{
                    if(connection!=null)
                        connection.disconnect();
                }

            } catch (Exception e) {
                FileLogger.logError(getTag(), e);
            }
            finally {
                // Runs on every path, so a later onCreate on this instance can start another
                // upload.
                tenantHostname = null;
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ClipboardSsoHelper.clearClipboard(isFromClipboard(ExternalSSOActivity.this));
            try {
                // Moves the task to the back before finishing. Any exception from either call is
                // ignored.
                activity.moveTaskToBack(true);
                activity.finish();
            } catch (Exception ex) {
                //ignore
            }
        }

    }

    /**
     * @return the fromClipboard
     */
    static boolean isFromClipboard(ExternalSSOActivity activity) {
        return activity.fromClipboard;
    }

    static boolean shouldShowToast(ExternalSSOActivity activity){
        return activity.showSsoToast;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The force-upgrade check runs on every start, not only on first creation.
        ForceUpgradeHelper.checkForceUpgrade();
    }

    static void setTenantHostname(ExternalSSOActivity activity, String hostName){
        activity.tenantHostname = hostName;
    }
}
