/*
 * Installs this app's native VPN component through a bound network-component host service and
 * reports the outcome to an IInstallNativeComponentsCB. InstallNativeComponents starts and binds
 * the service. Once it connects, installNativeComponents checks device support, removes any
 * installed copy, installs the busybox binary, copies the archive and signature assets into the
 * files directory and starts InstallNativeComponentTask. The task installs the archive and records
 * its version. Every outcome ends in returnResult, which deletes the copied files, unbinds the
 * service and calls the callback. UpdateNeeded compares that recorded version with the one the app
 * ships.
 */
package com.cisco.anyconnect.vpn.android.service.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.cisco.android.nchs.NetworkComponentHostService;
import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.StringBuilderParcel;
import com.cisco.android.nchs.io.FileUtils;
import com.cisco.android.nchs.permissions.Prerequisites;
import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.ui.Globals;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.google.android.material.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One instance drives one install run: InstallNativeComponents starts it and every path ends in
 * returnResult, including binding failure, disconnect and task completion.
 */
public class NativeComponentInstaller {
    private static final String ENTITY_NAME = "NativeComponentInstaller";
    /**
     * Receives InstallStartCB when a run begins and InstallEndCB with the final ReturnCode from
     * returnResult.
     */
    private IInstallNativeComponentsCB mCB;
    private Context mContext;
    /**
     * The single background install task; installNativeComponents reuses it while it is pending or
     * running, and cancelInstall cancels it.
     */
    private AsyncTask<String, Void, ReturnCode> mInstallerTask;
    /**
     * Binder proxy set in onServiceConnected and cleared on disconnect; cleanup unbinds only while
     * it is non-null.
     */
    private INetworkComponentHostService mNCHService;
    /**
     * Files-directory copy of the component archive; it is handed to the task and deleted by
     * cleanup. Null until copyAssetToFilesDir succeeds.
     */
    private String mNativeComponentArchivePath = null;
    /**
     * Files-directory copy of the matching signature file, handled the same way as the archive
     * path.
     */
    private String mNativeComponentSignaturePath = null;
    /**
     * The bind callback drives the run. A connection starts installNativeComponents, and a
     * disconnect ends the run with ERROR.
     */
    private ServiceConnection mNCHSConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLog.logDebugBuildFunctionEntry(NativeComponentInstaller.ENTITY_NAME, "onServiceConnected");
            NativeComponentInstaller.this.mNCHService = INetworkComponentHostService.Stub.asInterface(service);
            // Stub.asInterface yields null for a null binder, so the run ends here before any
            // service call is made.
            if (NativeComponentInstaller.this.mNCHService == null) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Stub.asInterface() failed.");
                NativeComponentInstaller.this.returnResult(ReturnCode.ERROR);
                return;
            }
            ReturnCode rtnCode = NativeComponentInstaller.this.installNativeComponents();
            // ASYNC_COMPLETION means the background task now owns the run and will call
            // returnResult from onPostExecute, so nothing is reported here.
            if (ReturnCode.ASYNC_COMPLETION == rtnCode) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, NativeComponentInstaller.ENTITY_NAME, "Install completing asynchronously by InstallNativeComponentTask.");
                return;
            }
            if (ReturnCode.DEVICE_NOT_SUPPORTED == rtnCode) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Device not supported.");
                NativeComponentInstaller.this.returnResult(rtnCode);
                return;
            }
            if (ReturnCode.DEVICE_INFO_NOT_AVAILABLE == rtnCode) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "No device info available");
                NativeComponentInstaller.this.returnResult(rtnCode);
            } else if (ReturnCode.ERROR_ACCESS_DATA == rtnCode) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Cannot access app data.");
                NativeComponentInstaller.this.returnResult(rtnCode);
            } else {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Failed to install native component.");
                NativeComponentInstaller.this.returnResult(ReturnCode.ERROR);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLog.logDebugBuildFunctionEntry(NativeComponentInstaller.ENTITY_NAME, "onServiceDisconnected");
            // Clearing the proxy before returnResult makes cleanup skip unbindService for this
            // connection.
            NativeComponentInstaller.this.mNCHService = null;
            NativeComponentInstaller.this.returnResult(ReturnCode.ERROR);
        }
    };

    /**
     * ASYNC_COMPLETION is used only between installNativeComponents and onServiceConnected and
     * never reaches InstallEndCB. ERROR_TIMED_OUT comes only from the background task.
     */
    public enum ReturnCode {
        SUCCESS,
        ASYNC_COMPLETION,
        DEVICE_NOT_SUPPORTED,
        DEVICE_INFO_NOT_AVAILABLE,
        ERROR,
        ERROR_ACCESS_DATA,
        ERROR_TIMED_OUT
    }

    public NativeComponentInstaller(Context context, IInstallNativeComponentsCB cb) {
        this.mContext = context;
        this.mCB = cb;
    }

    /**
     * Returns true only when the shipped version string differs from the "vpnagentver" property
     * the service holds for packageName, for example available "4.1" against installed "4.0". It
     * returns false on a null available version or a remote failure, so an unreadable state never
     * triggers an update.
     */
    public static boolean UpdateNeeded(INetworkComponentHostService NCHService, String packageName, String AN_ComponentsAvailableVersion) {
        if (AN_ComponentsAvailableVersion == null) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "unexpected null availableVersion string");
            return false;
        }
        StringBuilderParcel stringBuilderParcel = new StringBuilderParcel();
        try {
            NCHService.GetNetworkComponentProperty(packageName, "vpnagentver", stringBuilderParcel);
        } catch (RemoteException e) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e);
            return false;
        }
        // The parcel is an out-parameter, so the service writes the installed version into its
        // StringBuilder.
        String AN_ComponentsCurrentVersion = stringBuilderParcel.getStringBuilder().toString();
        AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "AnyConnect native component available version: " + AN_ComponentsAvailableVersion + " installed version: " + AN_ComponentsCurrentVersion);
        return !AN_ComponentsAvailableVersion.equals(AN_ComponentsCurrentVersion);
    }

    /**
     * Called first by returnResult on every outcome. File deletions that fail are ignored, and a
     * SecurityException only stops the remaining deletions before the unbind is tried.
     */
    private void cleanup() {
        try {
            if (this.mNativeComponentArchivePath != null) {
                new File(this.mNativeComponentArchivePath).delete();
            }
            if (this.mNativeComponentSignaturePath != null) {
                new File(this.mNativeComponentSignaturePath).delete();
            }
        } catch (SecurityException e) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Delete not allowed.", e);
        }
        if (this.mNCHService != null) {
            try {
                this.mContext.unbindService(this.mNCHSConnection);
            } catch (IllegalArgumentException e2) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Not bound to NCHS.", e2);
            }
        }
    }

    /**
     * Copies an asset into the app's files directory under its last path segment. For "a/b/x.zip"
     * it writes "<filesDir>/x.zip" and returns that absolute path. A null name gives null, and a
     * failure while closing the streams also gives null instead of throwing.
     */
    private String copyAssetToFilesDir(String fileName) throws IOException {
        if (fileName == null) {
            return null;
        }
        // With no "/" in the name, lastIndexOf returns -1 and the whole name is kept.
        String destName = fileName.substring(fileName.lastIndexOf("/") + 1);
        String pathToDest = this.mContext.getFilesDir().getAbsolutePath() + "/" + destName;
        AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Copying " + fileName + " to " + pathToDest);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = this.mContext.getAssets().open(fileName);
            out = this.mContext.openFileOutput(destName, 1);
            copyFile(in, out);
        } catch (Throwable th) {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException ex) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, ex.getMessage());
                return null;
            }
            throw th;
        }
        // Flush and close must happen before the path is returned, so the installer service reads
        // a complete file.
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        } catch (IOException ex) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, ex.getMessage());
            return null;
        }
        return pathToDest;
    }

    /**
     * Streams the input to the output in 1024-byte chunks until read returns -1. It returns false
     * only if write throws IndexOutOfBoundsException, and IOExceptions propagate to the caller.
     */
    private boolean copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = in.read(buffer);
            if (bytesRead == -1) {
                return true;
            }
            try {
                out.write(buffer, 0, bytesRead);
            } catch (IndexOutOfBoundsException e) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "OutputStream.write failed.", e);
                return false;
            }
        }
    }

    /**
     * Reads the shipped component version from a string resource, or null if the id is not found.
     * doInBackground stores the same resource as "vpnagentver", which UpdateNeeded later compares
     * against.
     */
    public static final String getAvailableBuildVersion(Context context) {
        try {
            return context.getResources().getString(R.interpolator.m3_sys_motion_easing_standard_decelerate);
        } catch (Resources.NotFoundException e) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Invalid string id.", e);
            return null;
        }
    }

    /**
     * Copies each named binary from the native assets bin path into the app bin directory under
     * the same name and marks it executable. Errors from FileUtils propagate to the caller.
     */
    private void installBinaries(String[] binaries) {
        File binPath = Globals.GetBinDir(this.mContext);
        for (String binary : binaries) {
            String assetname = Globals.getNativeAssetsBinPath() + File.separator + binary;
            String filename = binPath.toString() + File.separator + binary;
            FileUtils.CopyFileFromAssets(this.mContext, assetname, filename);
            FileUtils.SetExecutable(filename, true);
        }
    }

    /**
     * Runs on the binder callback thread and does the synchronous steps of an install. It returns
     * ASYNC_COMPLETION once the background task has been started, or an error code at the first
     * step that fails.
     */
    private ReturnCode installNativeComponents() {
        NCHSReturnCode ret = NCHSReturnCode.RESULT_OPERATION_ERROR;
        try {
            // Only a RESULT_OPERATION_COMPLETED answer counts as supported. A RemoteException here
            // is only logged, and the method goes on to the device-info check.
            NCHSReturnCode deviceSupportCode = this.mNCHService.IsDeviceSupported().getCode();
            if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != deviceSupportCode) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Device is not supported");
                return ReturnCode.DEVICE_NOT_SUPPORTED;
            }
        } catch (RemoteException e) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e);
        }
        // Starting from an error code makes a RemoteException count as device info being
        // unavailable.
        NCHSReturnCode deviceInfoCode = NCHSReturnCode.RESULT_OPERATION_ERROR;
        try {
            deviceInfoCode = this.mNCHService.IsDeviceInfoAvailable().getCode();
        } catch (RemoteException e2) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "got exception trying to determine device info presence", e2);
        }
        if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != deviceInfoCode) {
            return ReturnCode.DEVICE_INFO_NOT_AVAILABLE;
        }
        // Starting from COMPLETED makes a RemoteException count as already installed, so an
        // uninstall is attempted.
        NCHSReturnCode isInstalledCode = NCHSReturnCode.RESULT_OPERATION_COMPLETED;
        try {
            isInstalledCode = this.mNCHService.IsNetworkComponentInstalled(this.mContext.getPackageName()).getCode();
        } catch (RemoteException e3) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e3);
        }
        // Every code except RESULT_OPERATION_FAILED leads to an uninstall attempt. The failure
        // rule in the finally block applies only when the component was reported installed; for
        // other codes the uninstall result is ignored.
        if (!isInstalledCode.equals(NCHSReturnCode.RESULT_OPERATION_FAILED)) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Uninstalling AnyConnect native components");
            // ret starts as RESULT_OPERATION_ERROR, so an uninstall that throws RemoteException
            // counts as a failed removal in the finally check.
            try {
                ret = this.mNCHService.UninstallNetworkComponent(this.mContext.getPackageName()).getCode();
            } catch (RemoteException e4) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e4);
            } finally {
                // An installed component that could not be removed stops the install, whatever went wrong.
                if (isInstalledCode.equals(NCHSReturnCode.RESULT_OPERATION_COMPLETED) && !ret.equals(NCHSReturnCode.RESULT_OPERATION_COMPLETED)) {
                    AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Uninstall of native component failed.");
                    // An access-app-data code maps to ERROR_ACCESS_DATA; any other uninstall
                    // failure maps to ERROR.
                    if (NCHSReturnCode.RESULT_OPERATION_ACCESS_APP_DATA == isInstalledCode || NCHSReturnCode.RESULT_OPERATION_ACCESS_APP_DATA == ret) {
                        return ReturnCode.ERROR_ACCESS_DATA;
                    }
                    return ReturnCode.ERROR;
                }
            }
        }
        // Any exception from copying or marking the binary ends the run with ERROR before
        // component files are copied.
        try {
            String[] installBinarray = {"busybox"};
            installBinaries(installBinarray);
        } catch (Exception e5) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to install binaries", e5);
            return ReturnCode.ERROR;
        }
        try {
            // Prerequisites decides between the position-independent archive and the regular one.
            // Each archive is copied together with its own signature file, and both copies are
            // kept in fields for cleanup.
            if (Prerequisites.usePieDynamicExecutable(this.mContext)) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "installing pie Agent");
                this.mNativeComponentArchivePath = copyAssetToFilesDir(Globals.getNativeAssetsPath() + "NativeComponentArchives/vpnagentd/anyconnect_native_component_pie.zip");
                this.mNativeComponentSignaturePath = copyAssetToFilesDir(Globals.getNativeAssetsPath() + "NativeComponentArchives/vpnagentd/anyconnect_native_component_pie.sign");
            } else {
                AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "installing non-pie Agent");
                this.mNativeComponentArchivePath = copyAssetToFilesDir(Globals.getNativeAssetsPath() + "NativeComponentArchives/vpnagentd/anyconnect_native_component.zip");
                this.mNativeComponentSignaturePath = copyAssetToFilesDir(Globals.getNativeAssetsPath() + "NativeComponentArchives/vpnagentd/anyconnect_native_component.sign");
            }
        } catch (IOException e6) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to copy native component file.", e6);
            return ReturnCode.ERROR;
        }
        // copyAssetToFilesDir returns null when closing a stream fails, so both paths are checked
        // before the task is started.
        if (this.mNativeComponentArchivePath == null || this.mNativeComponentSignaturePath == null) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to copy native component file.");
            return ReturnCode.ERROR;
        }
        // A new task starts only when none exists, the old one is cancelled, or it has finished. A
        // pending or running task is left alone, and ASYNC_COMPLETION is returned either way.
        if (this.mInstallerTask == null || this.mInstallerTask.isCancelled() || !(AsyncTask.Status.PENDING == this.mInstallerTask.getStatus() || AsyncTask.Status.RUNNING == this.mInstallerTask.getStatus())) {
            this.mInstallerTask = new InstallNativeComponentTask().execute(this.mNativeComponentArchivePath, this.mNativeComponentSignaturePath);
        }
        return ReturnCode.ASYNC_COMPLETION;
    }

    /**
     * The single exit for a run. Copied files are removed and the service unbound before the
     * success broadcast and InstallEndCB, so callers are told the result only after cleanup.
     */
    private void returnResult(ReturnCode rtnCode) {
        cleanup();
        if (ReturnCode.SUCCESS == rtnCode) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Succesfully installed necessary components");
            Intent ai = new Intent("com.cisco.anyconnect.vpn.android.ACTION_APP_INSTALL_COMPLETE");
            this.mContext.sendBroadcast(ai);
        }
        this.mCB.InstallEndCB(rtnCode);
    }

    /**
     * Starting the service before binding keeps it alive apart from this binding. A failure in
     * either call ends the run with ERROR without waiting for onServiceConnected.
     */
    private void startAndBindNCHS() {
        if (this.mContext.startService(new Intent(this.mContext, NetworkComponentHostService.class)) == null) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to start NCHS service");
            returnResult(ReturnCode.ERROR);
            return;
        }
        // The explicit class name sends the bind to this app's own service class.
        Intent intent = new Intent(INetworkComponentHostService.class.getName());
        intent.setClassName(this.mContext, NetworkComponentHostService.class.getName());
        if (!this.mContext.bindService(intent, this.mNCHSConnection, 1)) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to bind to NCHS service");
            returnResult(ReturnCode.ERROR);
        }
    }

    /**
     * InstallStartCB gets a localized message before binding begins. The result always arrives
     * later through InstallEndCB.
     */
    public void InstallNativeComponents() {
        this.mCB.InstallStartCB(UITranslator.getString(2131427587));
        startAndBindNCHS();
    }

    /**
     * AsyncTask delivers a cancelled task to onCancelled rather than onPostExecute, so this path
     * does not reach returnResult.
     */
    public void cancelInstall() {
        if (this.mInstallerTask != null && this.mInstallerTask.cancel(true)) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Cancelled Native Component Install.");
        }
    }

    /**
     * Performs the blocking install call off the main thread. onPostExecute then turns the result
     * into a returnResult call on the main thread.
     */
    private class InstallNativeComponentTask extends AsyncTask<String, Void, ReturnCode> {
        private InstallNativeComponentTask() {
        }

        @Override
        protected ReturnCode doInBackground(String... args) {
            NCHSReturnCode retCode;
            AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, NativeComponentInstaller.ENTITY_NAME, "Installing AnyConnect native components");
            // Expects exactly the archive path and then the signature path, in the order passed to
            // execute.
            if (2 != args.length) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Invalid number of arguments");
                return ReturnCode.ERROR;
            }
            String archivePath = args[0];
            String signaturePath = args[1];
            try {
                // The caller's uid is passed to the service along with the package name and the
                // two file paths.
                int uid = Process.myUid();
                retCode = NativeComponentInstaller.this.mNCHService.InstallNetworkComponent(NativeComponentInstaller.this.mContext.getPackageName(), archivePath, signaturePath, uid).getCode();
            } catch (RemoteException e) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e);
                return ReturnCode.ERROR;
            }
            // RESULT_PRECONDITIONS_NOT_MET maps to DEVICE_NOT_SUPPORTED and a timeout maps to
            // ERROR_TIMED_OUT. Any other code that is not COMPLETED maps to ERROR.
            if (retCode.equals(NCHSReturnCode.RESULT_PRECONDITIONS_NOT_MET)) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Device not supported.");
                return ReturnCode.DEVICE_NOT_SUPPORTED;
            }
            if (retCode.equals(NCHSReturnCode.RESULT_OPERATION_TIMED_OUT)) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "InstallNetworkComponent timed out.");
                return ReturnCode.ERROR_TIMED_OUT;
            }
            if (!retCode.equals(NCHSReturnCode.RESULT_OPERATION_COMPLETED)) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "InstallNetworkComponent failed. NCHSReturnCode: " + retCode.name());
                return ReturnCode.ERROR;
            }
            // Stores the shipped version as "vpnagentver" so that a later UpdateNeeded call
            // reports no update for this same build.
            try {
                String versionProperty = NativeComponentInstaller.this.mContext.getString(R.interpolator.m3_sys_motion_easing_standard_decelerate);
                AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, NativeComponentInstaller.ENTITY_NAME, "Set native component version: " + versionProperty);
                retCode = NativeComponentInstaller.this.mNCHService.SetNetworkComponentProperty(NativeComponentInstaller.this.mContext.getPackageName(), "vpnagentver", versionProperty).getCode();
            } catch (RemoteException e2) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Remote Exception occurred in NCHS aidl call.", e2);
                return ReturnCode.ERROR;
            } catch (Resources.NotFoundException e3) {
                // If the resource is missing, retCode still holds the install's COMPLETED code, so
                // the run reports SUCCESS without storing a version.
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Invalid string id.", e3);
            }
            // A failed property write fails the whole run even though the component was installed.
            if (!retCode.equals(NCHSReturnCode.RESULT_OPERATION_COMPLETED)) {
                return ReturnCode.ERROR;
            }
            return ReturnCode.SUCCESS;
        }

        @Override
        protected void onPostExecute(ReturnCode result) {
            // SUCCESS, DEVICE_NOT_SUPPORTED and ERROR_TIMED_OUT are passed through unchanged. The
            // default branch covers ERROR and reports it as ERROR.
            switch (result) {
                case SUCCESS:
                    AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, NativeComponentInstaller.ENTITY_NAME, "Successfully installed native components.");
                    NativeComponentInstaller.this.returnResult(result);
                    break;
                case DEVICE_NOT_SUPPORTED:
                    AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Device not supported.");
                    NativeComponentInstaller.this.returnResult(result);
                    break;
                case ERROR_TIMED_OUT:
                    AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Operation timed out");
                    NativeComponentInstaller.this.returnResult(result);
                    break;
                default:
                    AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, NativeComponentInstaller.ENTITY_NAME, "Failed to install native component.");
                    NativeComponentInstaller.this.returnResult(ReturnCode.ERROR);
                    break;
            }
        }
    }
}
