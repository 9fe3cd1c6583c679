/*
 * Answers content queries from an analytics SDK in other apps with small in-memory MatrixCursors
 * instead of database rows. query() dispatches one of two commands, each of which first runs
 * checkPackageEligibility and reads its single status row back, so eligibility failures share one
 * code path. The data-collection check then validates selection args and may record a changed SDK
 * version in the VpnProfileStore. First-time initialization decodes two Base64 args, combines them
 * with native and freshly generated random bytes, stores the derived values, and hands the random
 * halves back to the caller. Malformed input and caught exceptions usually produce a null cursor
 * rather than an error row.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import nativecrypto.CryptoNative;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppAnalyticsSdkDetail;
import unnamed.FileLogger;
import unnamed.AppPackageHelper;
import unnamed.QueryRequest;
import unnamed.SecureRandomBytes2;
import unnamed.VpnProfileStore;
import unnamed.AppCatalogManager4;

/**
 * Serves two commands through query(). The caller's package comes from
 * AppPackageHelper.getCallingPackageName, not from the request. Every other provider operation throws
 * UnsupportedOperationException.
 */
public class AppAnalyticsSDKProvider extends ContentProvider {

    private static final String logTag = AppAnalyticsSDKProvider.class.getSimpleName();

    /**
     * Held statically and used only for its package name when deciding whether the caller counts
     * as a managed package; the methods fetch their own local ControlApplication for everything
     * else.
     */
    private static final ControlApplication application = ControlApplication.getInstance();

    /*
     * Analytics SDK 6050 and above pass at least three selection args, 6100
     * and above pass a fourth one.
     */
    private Cursor checkCanCollectData(int sdkVersion, String packageName, String[] selectionArgs) {
        try {
            FileLogger.logInfoMessages(logTag, "canAnalyticsSDKCollectData Package: ",
                    packageName, ", SDK: " + sdkVersion);

            // A null or empty args array gives the caller a null cursor, not an error row, so the
            // SDK cannot tell it apart from an unknown command.
            if (selectionArgs == null || selectionArgs.length == 0) {
                FileLogger.logWarningMessages(logTag, "Selection Args is null, returning");
                return null;
            }

            // Version gates are checked from newest down: an SDK at 6100 must pass four args and
            // also meets the 6050 gate below, so it needs at least three there as well.
            if (sdkVersion >= 6100) {
                if (selectionArgs.length < 4) {
                    FileLogger.logWarningMessages(logTag, "For Analytics SDK Version: " + 6100,
                            ", received less selection args, received: " + selectionArgs.length);
                    return null;
                }
                Boolean disableDataCollection = Boolean.parseBoolean(selectionArgs[3]);
            }

            // Keys stay null for SDK versions under 6050, which then always fall through to the
            // ERROR_INVALID_PARAMS row; for example, sdkVersion 6000 with any args returns status
            // 1.
            String tcKey = null, tcIv = null;
            Long tdviTimestamp;
            if (sdkVersion >= 6050) {
                if (selectionArgs.length < 3) {
                    FileLogger.logWarningMessages(logTag, "For Analytics SDK Version: " + 6050,
                            ", received less selection args, received: " + selectionArgs.length);
                    return null;
                }
                tcKey = selectionArgs[0];
                tcIv = selectionArgs[1];
                // A non-numeric third arg throws NumberFormatException here, which the outer catch
                // turns into a null cursor.
                tdviTimestamp = Long.parseLong(selectionArgs[2]);
            }

            ControlApplication application = ControlApplication.getInstance();

            // Verify given keys are not null or empty
            if (TextUtils.isEmpty(tcKey) || TextUtils.isEmpty(tcIv)) {
                return buildStatusCursor(packageName, 1, "ERROR_INVALID_PARAMS");
            }

            // Return if agent conditions are not satisfied
            Cursor agentCheckCondition = checkPackageEligibility(packageName);
            try {
                // The eligibility cursor always holds exactly one row, so a single moveToNext
                // reaches it; a false result means the cursor itself is unusable.
                if (agentCheckCondition != null && agentCheckCondition.moveToNext()) {
                    int statusIndex = agentCheckCondition
                            .getColumnIndex("analytics_sdk_collect_data_status");
                    int messageIndex = agentCheckCondition
                            .getColumnIndex("analytics_sdk_collect_data_message");
                    // The status was stored as a String in the MatrixCursor, and getInt parses it
                    // back; 2 is the value paired with SUCCESSFUL, so any other value is passed to
                    // the caller unchanged.
                    final int primaryStatus = agentCheckCondition.getInt(statusIndex);
                    final String primaryMessage = agentCheckCondition.getString(messageIndex);
                    if (primaryStatus != 2) {
                        return buildStatusCursor(packageName, primaryStatus, primaryMessage);
                    }
                } else {
                    FileLogger.logWarningMessages(logTag,
                            "Returning, issue with the agent check condition cursor");
                    return null;
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(logTag, e,
                        "Returning, exception with the agent check condition cursor");
                return null;
            } finally {
                if (agentCheckCondition != null) {
                    agentCheckCondition.close();
                }
            }

            // Update the stored SDK version if it changed
            VpnProfileStore apkPinningInfoStore = application.getSettingsManager().getVpnProfileStore();
            // The stored detail is looked up by the calling package; if none exists, no version
            // update happens and the call still reports success.
            AppAnalyticsSdkDetail apkPinningInfo = apkPinningInfoStore
                    .findProfile(packageName);

            if (apkPinningInfo != null) {
                if (sdkVersion != apkPinningInfo.getSdkVersion()) {
                    FileLogger.logInfoMessages(logTag, "Updating SDK version from: "
                            + apkPinningInfo.getSdkVersion(), " to:" + sdkVersion);
                    // Only called when the caller's reported SDK version differs from the stored
                    // one, so repeated checks at the same version cause no write.
                    apkPinningInfoStore.setLimit(packageName, sdkVersion);
                }
            }

            return buildStatusCursor(packageName, 2, "SUCCESSFUL");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Exception while evaluating can Analytics SDK collect data");
        }
        return null;
    }

    /**
     * Runs its tests in a fixed order and reports only the first failure: enrollment, then the
     * customer property, then package membership. Each outcome is returned as the same one-row
     * status cursor that callers parse.
     */
    private Cursor checkPackageEligibility(String packageName) {
        ControlApplication application = ControlApplication.getInstance();

        if (!application.getLicenseService().isEnrolled()) {
            return buildStatusCursor(packageName, 1, "ERROR_MAAS360_NOT_ENROLLED");
        }

        if (!application.getSettings().getCustomerProperties().isAnalyticsSdkEnabled()) {
            return buildStatusCursor(packageName, 1, "ERROR_CUSTOMER_PROPERTY_DISABLED");
        }

        // A package passes if either test holds: it is managed relative to this app's own package
        // name, or the app catalog contains it; only when both fail is it rejected.
        if (!AppPackageHelper.isManagedPackage(packageName,
                AppAnalyticsSDKProvider.application.getPackageName())
                && !AppCatalogManager4.getInstance().isAppPresent(packageName)) {
            return buildStatusCursor(packageName, 1,
                    "ERROR_APP_NOT_IN_APP_CATALOG_NOT_FIRST_PARTY");
        }

        return buildStatusCursor(packageName, 2, "SUCCESSFUL");
    }

    /**
     * Unlike the check command, a failed eligibility test here returns null instead of a status
     * row, so the caller sees no reason for the refusal.
     */
    private Cursor startFirstTimeInitialization(int sdkVersion, String packageName,
            String[] selectionArgs) {
        try {
            FileLogger.logInfoMessages(logTag, "firstTimeInitializationProcess, PackageName: ",
                    packageName, ", sdkVersion: " + sdkVersion);

            if (selectionArgs == null || selectionArgs.length == 0) {
                FileLogger.logWarningMessages(logTag, "Selection Args is null, returning");
                return null;
            }

            // Verify Agent Conditions
            Cursor agentCheckCondition = checkPackageEligibility(packageName);
            try {
                if (agentCheckCondition != null && agentCheckCondition.moveToNext()) {
                    int statusIndex = agentCheckCondition
                            .getColumnIndex("analytics_sdk_collect_data_status");
                    int messageIndex = agentCheckCondition
                            .getColumnIndex("analytics_sdk_collect_data_message");
                    final int primaryStatus = agentCheckCondition.getInt(statusIndex);
                    final String primaryMessage = agentCheckCondition.getString(messageIndex);
                    if (primaryStatus != 2) {
                        FileLogger.logWarningMessages(logTag,
                                "Agent condition failed, returning PackageName: ", packageName,
                                ", status: " + primaryStatus + ", message: ", primaryMessage);
                        return null;
                    }
                } else {
                    FileLogger.logWarningMessages(logTag,
                            "Returning, issue with the agent check condition cursor");
                    return null;
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(logTag, e,
                        "Returning, exception with the agent check condition cursor");
                return null;
            } finally {
                if (agentCheckCondition != null) {
                    agentCheckCondition.close();
                }
            }

            // For SDK versions under 6050 both arrays stay null and are passed on to the native
            // derivation as null.
            byte[] skfe = null, skfi = null;
            if (sdkVersion >= 6050) {
                if (selectionArgs.length < 2) {
                    FileLogger.logWarningMessages(logTag, "For Analytics SDK Version: " + 6050,
                            ", received less selection args, received: " + selectionArgs.length);
                    return null;
                }
                // Invalid Base64 makes decode throw IllegalArgumentException, which ends in the
                // outer catch and a null result.
                skfe = Base64.decode(selectionArgs[0], Base64.DEFAULT);
                skfi = Base64.decode(selectionArgs[1], Base64.DEFAULT);
            }

            byte[] ckfke = CryptoNative.fetchCkfke();
            byte[] ckfiv = CryptoNative.fetchCkfiv();

            // Fresh random bytes are generated on every call, so each initialization produces
            // different derived values and a different returned pair.
            byte[] skfeRandom = SecureRandomBytes2.generateKey();
            byte[] skfiRandom = SecureRandomBytes2.generateIv();

            // The same native routine derives both stored values, once from the native key, caller
            // key and random key, and once from the native IV, caller IV and random IV.
            byte[] shse = CryptoNative.deriveShse(ckfke, skfe, skfeRandom);
            byte[] shsi = CryptoNative.deriveShse(ckfiv, skfi, skfiRandom);

            final long firstInitializationTime = System.currentTimeMillis();
            AppAnalyticsSdkDetail apkPinningInfo = new AppAnalyticsSdkDetail(packageName,
                    Base64.encodeToString(shse, Base64.DEFAULT),
                    Base64.encodeToString(shsi, Base64.DEFAULT), firstInitializationTime,
                    sdkVersion);
            // The derived values are stored Base64-encoded together with the timestamp and SDK
            // version, and only a true result from the store lets the caller receive a cursor.
            final boolean dbStatus = ControlApplication.getInstance().getSettingsManager()
                    .getVpnProfileStore().removeProfile(apkPinningInfo);
            FileLogger.logInfoMessages(logTag, "First Time Initialization, db status inserted: "
                    + dbStatus, ", Details: ", apkPinningInfo.toString());

            if (dbStatus) {
                String[] columns = {
                        "first_initialization_time",
                        "skfe",
                        "skfi"
                };
                MatrixCursor matrixCursor = new MatrixCursor(columns);
                // The caller gets back only the timestamp and the two random values, never the
                // native inputs or the derived results kept in the store.
                matrixCursor.addRow(new String[] { String.valueOf(firstInitializationTime),
                        new String(Base64.encode(skfeRandom, Base64.DEFAULT)),
                        new String(Base64.encode(skfiRandom, Base64.DEFAULT)) });
                return matrixCursor;
            }
        } catch (Exception e) {
            // The exception itself is not passed to the logger here, so only this fixed message is
            // recorded.
            FileLogger.logErrorMessages(logTag,
                    "Exception while processing first time initialization process");
        }
        return null;
    }

    /**
     * Builds the two-column, one-row cursor that both the SDK and the eligibility checks above
     * read by column name; status is written as a String.
     */
    private Cursor buildStatusCursor(String packageName, int status, String message) {
        FileLogger.logInfoMessages(logTag, "prepareSanityObjectResponse PackageName: ",
                packageName, ", status: " + status + ", message: ", message);
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                "analytics_sdk_collect_data_status",
                "analytics_sdk_collect_data_message"
        });
        matrixCursor.addRow(new String[] {
                String.valueOf(status), message
        });
        return matrixCursor;
    }

    /**
     * All write and type operations reject calls outright, so query is the only working entry
     * point.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external delete");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("No type fetch");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        throw new UnsupportedOperationException("No external inserts");
    }

    /**
     * No setup is needed, since every query fetches its dependencies from ControlApplication.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] uriProjection, String selection,
            String[] selectionArgs, String sortOrder) {
        // The package is derived from the caller's identity, and the same name is both given to
        // QueryRequest.parse and passed to the command handlers.
        final String packageName = AppPackageHelper.getCallingPackageName(getContext());
        QueryRequest queryRequest = QueryRequest.parse(uri, packageName);

        // A URI that QueryRequest cannot parse, or a command matching neither constant, gives a
        // null cursor.
        if (queryRequest != null) {
            int sdkVersion = queryRequest.getSdkVersion();
            String command = queryRequest.getCommand();
            if ("CHECK_CAN_ANALYTICS_SDK_COLLECT_DATA".equals(command)) {
                return checkCanCollectData(sdkVersion, packageName, selectionArgs);
            } else if ("START_FIRST_TIME_INITIALIZATION_PROCESS"
                    .equals(command)) {
                return startFirstTimeInitialization(sdkVersion, packageName, selectionArgs);
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException("No external update");
    }

}
