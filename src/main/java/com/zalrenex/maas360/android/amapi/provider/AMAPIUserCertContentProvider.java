/*
 * Content provider that serves stored certificates to one allowed package through call(). The
 * caller's package name and signature are checked first. The provider then waits briefly for the
 * secure database and checks the device type and agent state. The certificate references in the
 * extras are turned into database keys, and the matching entries are returned as a JSON string in
 * a Bundle. All other provider operations throw or return null.
 */
package com.zalrenex.maas360.android.amapi.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppComponent;
import unnamed.AppContext;
import unnamed.CertificateEntry;
import unnamed.ContentProviderCertificates;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.Lists;
import unnamed.PackageSignatureMatcher;

public class AMAPIUserCertContentProvider extends ContentProvider {

    /**
     * The caller's signing certificate digests must match these values; the comparison is left to
     * PackageSignatureMatcher.
     */
    static final List<String> expectedSignatures = Lists.listOf(
            "8027d96fac7948a04b4cd0fd87f3abd77aed0d50c82a153cadbf6f37938ce23b",
            "239a05b80cc0149a7a18bf866b76a791389149a2f555915980e8c1e3e2145399");

    private static final String logTag = AMAPIUserCertContentProvider.class.getSimpleName();
    private AppContext secureStorage;
    private AppComponent appComponent;

    
    /**
     * Each of the three checks throws SecurityException, so call() stops before anything is read
     * from storage.
     */
    private void verifyCaller() {
        String packageName = getCallingPackage();
        // A null calling package fails this equality and is rejected.
        if (!TextUtils.equals("com.google.android.apps.work.clouddpc",
                packageName)) {
            FileLogger.logErrorMessages(logTag, "Calling package does not match: " + packageName);
            throw new SecurityException("Unable to authenticate caller");
        }

        PackageSignatureMatcher signatureMatcher = getSignatureMatcher();
        if (signatureMatcher == null) {
            FileLogger.logErrorMessages(logTag, "Package signature matcher was null");
            throw new SecurityException("Unable to authenticate caller");
        }

        if (!signatureMatcher.matchesSignatures(expectedSignatures)) {
            FileLogger.logErrorMessages(logTag, "Signatures mismatch: actual=" + signatureMatcher.getSignaturesSha256() + " expected="
                    + expectedSignatures);
            throw new SecurityException("Unable to authenticate caller");
        }
    }


    /**
     * Returns null for missing extras or an empty or missing list, and call() turns that into
     * IllegalArgumentException. Duplicate references collapse in the set.
     */
    private Set<String> getCertificateReferences(Bundle bundle){
        if (bundle == null){
            FileLogger.logErrorMessages(logTag, "extras passed to AMAPI user cert provider is null");
            return null;
        }

        ArrayList<String> list = bundle.getStringArrayList("CertificateReferences");

        if(list == null || list.isEmpty()){
            FileLogger.logErrorMessages(logTag,"certificate references asked from AMAPI user cert provider are empty or missing");
            return null;
        }

        return new HashSet<>(list);

    }


    /**
     * Each reference is keyed by its GUID prefix, the entries are loaded for those GUIDs, and the
     * results are re-keyed by the full reference string.
     */
    private Bundle getCertificatesAsBundle(Set<String> certGuids){

        FileLogger.logInfoMessages(logTag, "getCertificatesAsBundle certGuids=" + certGuids);

        Map<String, String> guidToReference = new HashMap<>();

        // If two references share a GUID, the later one overwrites the earlier, so the map holds
        // fewer entries than certGuids. The size check below then throws.
        certGuids.forEach(x -> mapGuidToReference(guidToReference, x));

        Set<String> guids = guidToReference.keySet();

        Map<String, CertificateEntry> certs = appComponent.getSecureDatabase().loadCertificatesFromDB(guids);

        // Every requested reference must resolve to exactly one stored certificate; a partial
        // result is never returned.
        if(certs.keySet().size() != certGuids.size()){
            FileLogger.logErrorMessages(logTag, "Mismatch in loadCertificatesFromDB response. Response keySet=" + certs.keySet() + " certGuids=" + certGuids);
            throw new RuntimeException("Not all certificates found for the specified GUIDs");
        }

        Map<String, CertificateEntry> userCertCerts = new HashMap<>();

        // Maps each GUID back to the reference string the caller sent, so the caller can match the
        // results to its request.
        certs.keySet().forEach(guid -> userCertCerts.put(guidToReference.get(guid), certs.get(guid)));

        ContentProviderCertificates contentProviderCerts = new ContentProviderCertificates(userCertCerts);

        FileLogger.logInfoMessages(logTag, "Generated userCertCertificates: " + contentProviderCerts);

        Bundle bundle = new Bundle();
        bundle.putString("Certificates", new Gson().toJson(contentProviderCerts));

        return bundle;
    }


    /**
     * Takes the text before the first '|', for example "abc|x" becomes "abc". A string without
     * '|', or one starting with '|', is returned whole because the index is then -1 or 0.
     */
    private String extractGuid(String str){
        int separatorIndex = str.indexOf('|');

        if(separatorIndex > 0){
            return str.substring(0, separatorIndex);
        }

        return str;
    }

    private void mapGuidToReference(Map<String, String> map, String certReference){
        String guid = extractGuid(certReference);
        map.put(guid, certReference);
    }


    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Uses secureStorage, so this only works after onCreate has set that field.
     */
    PackageSignatureMatcher getSignatureMatcher() {
        return PackageSignatureMatcher.forPackage(secureStorage.getApplicationContext(),
                "com.google.android.apps.work.clouddpc");
    }

    @Override
    public String getType(Uri arg0) {
        return null;
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean onCreate() {
        // Both singletons are cached here because every call path reads them.
        secureStorage = AppContext.getInstance();
        appComponent = AppComponent.getInstance();
        return true;
    }

    @Override
    public Cursor query(Uri arg0, String[] arg1, String arg2, String[] arg3,
            String arg4) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Polls once a second. The check fails once delayCount reaches 6, so the wait is at most about
     * six seconds before the final check throws.
     */
    private void waitForSecureStorage() {
        int delayCount = 0;

        while (!secureStorage.isSecureDbReady()) {
            if (delayCount > 5) {
                break;
            }

            FileLogger.logErrorMessages(logTag,
                    "Secure DB is not ready. Waiting...");

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with a RuntimeException instead of continuing to
                // poll.
                throw new RuntimeException(e);
            }

            delayCount++;
        }

        if (!secureStorage.isSecureDbReady()) {
            throw new RuntimeException(
                    "App is not ready to provide certificates");
        }

    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {

        // unparcel the extras so their content shows in the log
        if (extras != null) {
            extras.size();
        }

        FileLogger.logInfoMessages(logTag,
                "call: method=" + method
                        + " arg=" + arg
                        + " extras=" + extras);

        // The caller is verified before the wait for storage, so an unauthorized caller is
        // rejected without the delay.
        verifyCaller();

        checkProviderReady();

        Set<String> certGuids = getCertificateReferences(extras);

        if (certGuids == null) {
            FileLogger.logErrorMessages(logTag, "Invalid extras bundle");
            throw new IllegalArgumentException("Invalid extras bundle");
        }

        return getCertificatesAsBundle(certGuids);
    }

    /**
     * Checks that the provider may serve certificates: only on an AMAPI device
     * and while the agent is active.
     */
    void checkProviderReady() {
        waitForSecureStorage();

        // Runs only after storage is ready, since isActive reads from secureStorage.
        if(!ControlUtils.hasManagedDeviceType() || !secureStorage.isActive()){
            FileLogger.logErrorMessages(logTag,
                    "Not an AMAPI device or agent is not active. AMAPI=" + ControlUtils.hasManagedDeviceType()
                     + " active=" + secureStorage.isActive());
            throw new RuntimeException("App is not ready to provide certificates");
        }
    }
}
