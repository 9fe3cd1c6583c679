/*
 * Builds the device-owner provisioning properties and offers them over an NFC push for
 * provisioning another device. The properties hold the admin package download location and
 * checksum, plus either the package name or the admin component, depending on the chosen target.
 * The NfcAdapter is obtained and driven only through reflection. A dynamic proxy implementing
 * CreateNdefMessageCallback serializes the current properties into one MIME record each time a
 * push message is requested, so the latest selection is what gets sent. Changing the radio
 * selection rebuilds the properties, and the selection survives recreation through the saved
 * state. onResume sends the user to settings when NFC or beam is off, a missing adapter offers to
 * continue enrollment, and the screen finishes when the extras are missing or message 1 arrives.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;

/**
 * This screen helps in provisioning a device by sharing the
 * device owner provisioning extras over NFC
 *
 */

public class DPCDeviceOwnerProgrammerModeActivity extends AppCompatActivity {
    private static final String LOG_TAG = "DPCDeviceOwnerProgrammerModeActivity";

    /**
     * Bundle key under which the selected target survives activity recreation.
     */
    private final static String TARGET_DEVICE_CODE_KEY = "TARGET_DEVICE_CODE_KEY";

    /**
     * Target 1 sends the admin package name, and target 2 sends the flattened admin component name
     * instead.
     */
    private final static int TARGET_DEVICE_LOWER_ANDROID_LOLLIPOP_MIDDLE = 1;
    private final static int TARGET_DEVICE_UPPER_ANDROID_LOLLIPOP_MIDDLE = 2;

    private final ControlApplication controlApp = ControlApplication.getInstance();

    //default target device is lower Android lollipop
    private int targetDeviceCode = TARGET_DEVICE_LOWER_ANDROID_LOLLIPOP_MIDDLE;
    /**
     * Rebuilt as a whole by applyProvisioningExtras and read by the push callback at push time.
     */
    private Properties provisioningExtras;

    /**
     * Both this and checksum come from the intent and are required, otherwise the screen finishes
     * in onCreate.
     */
    private String downloadUrl;
    private String checksum;

    /**
     * Stays null when the device has no NFC or any reflective step failed. Every NFC path checks
     * for null first.
     */
    private Object nfcAdapter;
    private Class<?> nfcAdapterClass;

    class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup store, int checkedId) {
            // Any other checked id is ignored, and the target and properties stay as they were.
            if(checkedId == ViewIds4.radio_L)
            {
                setTargetDeviceCode(TARGET_DEVICE_LOWER_ANDROID_LOLLIPOP_MIDDLE);
                onTargetDeviceChanged();
            }
            else if (checkedId == ViewIds4.radio_M_plus)
            {

                setTargetDeviceCode(TARGET_DEVICE_UPPER_ANDROID_LOLLIPOP_MIDDLE);
                onTargetDeviceChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.dpc_device_owner_programmer);
        InsetsApplier.applyWindowInsets(this);

        try {
            // Every failure here is only logged and leaves nfcAdapter null, which later leads
            // applyProvisioningExtras to show the no-NFC dialog.
            nfcAdapterClass = Class.forName("android.nfc.NfcAdapter");
            Method nfcAdapterGetError = nfcAdapterClass.getMethod("getDefaultAdapter",
                    Context.class);
            // getDefaultAdapter is static, so the receiver is null, and the application context is
            // passed.
            nfcAdapter = nfcAdapterGetError.invoke(null, controlApp);
            FileLogger.logInfoMessages(LOG_TAG, "nfc Adapter : " + nfcAdapter);
        } catch (ClassNotFoundException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "NFC adapter class not found exception");
        } catch (NoSuchMethodException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "NFC adapter getDefaultAdapter method not found exception");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "NFC adapter exception");
        }

        provisioningExtras = new Properties();

        // Lets service messages finish this screen. It is cleared again in onDestroy.
        controlApp.setServiceHandler(messageHandler);
        RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds4.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener());
        final Intent intent = getIntent();
        downloadUrl = intent.getStringExtra("appDownloadURL");
        checksum = intent.getStringExtra("appCRC");
        // The target is restored before the properties are built, so after recreation they match
        // the earlier selection.
        if (savedInstanceState != null) {
            targetDeviceCode = savedInstanceState.getInt(TARGET_DEVICE_CODE_KEY, TARGET_DEVICE_LOWER_ANDROID_LOLLIPOP_MIDDLE);
        }
        // Without both values nothing is built and the screen closes at once.
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(checksum)) {
            applyProvisioningExtras();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no later service message reaches a destroyed screen.
        controlApp.setServiceHandler(null);

        if (nfcAdapter != null) {
            try {
                Method nfcAdapterClearSetNdefPushMessageCallback = nfcAdapterClass.getMethod(
                        "setNdefPushMessageCallback", NfcAdapter.CreateNdefMessageCallback.class,
                        Activity.class, Activity[].class);
                try {
                    // A null callback for this activity removes the proxy registered in
                    // applyProvisioningExtras.
                    nfcAdapterClearSetNdefPushMessageCallback.invoke(nfcAdapter, null, this,
                            new Activity[]{});
                } catch (IllegalAccessException e) {
                    FileLogger.logErrorWithDetails(LOG_TAG, e, "onDestroy nfc adapter setNdefPushMessageCallback method not found IllegalAccessException");
                } catch (InvocationTargetException e) {
                    FileLogger.logErrorWithDetails(LOG_TAG, e, "onDestroy nfc adapter setNdefPushMessageCallback method not found InvocationTargetException");
                }
            } catch (NoSuchMethodException e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "onDestroy nfc adapter setNdefPushMessageCallback method not found exception");
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "NFC adapter exception");
            }
        }

        super.onDestroy();
    }

    /**
     * Method which checks if NFC is enabled in device or not
     */
    private void checkNfcState() {
        // NFC itself is checked before beam, so at most one dialog appears. NFC off leads to the
        // NFC settings, while NFC on with beam off leads to the sharing settings. Reflection
        // failures here are rethrown unchecked rather than logged.
        if (nfcAdapter != null) {
            try {
                Method isEnabled = nfcAdapterClass.getMethod("isEnabled");
                Method isNdefPushEnabled = nfcAdapterClass.getMethod("isNdefPushEnabled");
                try {
                    boolean isEnabledValue = (Boolean) isEnabled.invoke(nfcAdapter);
                    boolean ndefValue = (Boolean) isNdefPushEnabled.invoke(nfcAdapter);
                    if (!isEnabledValue) {
                        showNfcDisabledDialog();
                    } else if (!ndefValue) {
                        showNfcBeamDisabledDialog();
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so returning from settings re-checks and the dialog
        // comes back while the feature is still off.
        checkNfcState();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps the radio selection across recreation.
        savedInstanceState.putInt(TARGET_DEVICE_CODE_KEY, targetDeviceCode);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void setTargetDeviceCode(int targetDeviceCode) {
        this.targetDeviceCode = targetDeviceCode;
    }

    private void applyProvisioningExtras(){
        // Clearing first drops the other target's key. For example, switching from target 1 to 2
        // removes PACKAGE_NAME and adds only COMPONENT_NAME.
        provisioningExtras.clear();

        provisioningExtras.put(
                "android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_DOWNLOAD_LOCATION",
                downloadUrl);
        provisioningExtras.put(
                "android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_CHECKSUM",
                checksum);

        // Any other code adds neither admin key, leaving only location and checksum.
        switch (targetDeviceCode) {
        case TARGET_DEVICE_LOWER_ANDROID_LOLLIPOP_MIDDLE:
            provisioningExtras.put("android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_NAME",
                    controlApp.getPackageName());
            break;
        case TARGET_DEVICE_UPPER_ANDROID_LOLLIPOP_MIDDLE:
            ComponentName admin = new ComponentName(controlApp, Maas360DeviceAdminReceiver.class);
            provisioningExtras.put(
                    "android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME",
                    admin.flattenToShortString());
            break;
        }

        if (nfcAdapter != null) {
            try {
                Method setNdefPushMessageCallback = nfcAdapterClass.getMethod(
                        "setNdefPushMessageCallback", NfcAdapter.CreateNdefMessageCallback.class,
                        Activity.class, Activity[].class);

                // Every call on the proxy is routed to createNdefMessage, which only answers the
                // method named createNdefMessage.
                Object callback = Proxy.newProxyInstance(NfcAdapter.CreateNdefMessageCallback.class
                        .getClassLoader(), new Class[]{
                        NfcAdapter.CreateNdefMessageCallback.class
                }, (proxy, method, args) -> createNdefMessage(proxy, method, args));
                // Registered for this activity with an empty list of extra activities. It is
                // called again on each target change.
                setNdefPushMessageCallback.invoke(nfcAdapter, callback,
                        this, new Activity[]{});
            } catch (NoSuchMethodException e) {
                // Reflection failures are only logged, and the screen stays open with no push
                // callback.
                FileLogger.logInfoWithDetails(LOG_TAG, e, "nfc adapter callback not found exception");
            } catch (IllegalAccessException e) {
                FileLogger.logInfoWithDetails(LOG_TAG, e, "nfc adapter callback not found exception");
            } catch (InvocationTargetException e) {
                FileLogger.logInfoWithDetails(LOG_TAG, e, "nfc adapter callback not found exception");
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "No NFC on this device");
            // With no adapter, the dialog's OK continues enrollment without the NFC step.
            showNfcUnavailableDialog();
        }
    }

    /**
     * Only message 1 acts, by finishing the screen, and every other code is ignored.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Errors from continuing enrollment are only logged, and the screen stays as it is.
     */
    private void completeSetup() {
        try {
            controlApp.getLoginManager().continueEnrollment();
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
    }

    private void showNfcUnavailableDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringResourceIds2.nfc_not_available_on_device_message)
                .setTitle(StringResourceIds2.nfc_not_available_on_device_title)
                .setPositiveButton(StringResourceIds2.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before enrollment continues.
                                completeSetup();
                            }
                        }).create().show();
    }

    private void showNfcDisabledDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringResourceIds2.nfc_not_enabled_on_device_message)
                .setTitle(StringResourceIds2.nfc_not_enabled_on_device_title)
                .setPositiveButton(StringResourceIds2.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // onResume checks again when the user comes back from settings.
                                final Intent intent = new Intent(
                                        Settings.ACTION_NFC_SETTINGS);
                                startActivity(intent);
                            }
                        }).create().show();
    }

    private void showNfcBeamDisabledDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringResourceIds2.nfc_beam_not_enabled_on_device_message)
                .setTitle(StringResourceIds2.nfc_beam_not_enabled_on_device_title)
                .setPositiveButton(StringResourceIds2.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Opens the sharing settings, where beam is switched on, and
                                // onResume checks again on return.
                                final Intent intent = new Intent(
                                        Settings.ACTION_NFCSHARING_SETTINGS);
                                startActivity(intent);
                            }
                        }).create().show();
    }

    private void onTargetDeviceChanged() {
        this.applyProvisioningExtras();
    }

    /**
     * Returns null when the called method is not createNdefMessage or when any step below fails,
     * and otherwise returns a single-record message.
     */
    private Object createNdefMessage(Object proxy, Method method, Object[] args){
        NdefMessage msg = null;

        if (method.getName().equals("createNdefMessage")) {
            FileLogger.logInfoMessages(LOG_TAG,
                    "createNdefMessage method exist " + method.getName());

            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Properties.store writes escaped key=value lines plus the date comment line that
                // it always writes, even with a null comment.
                provisioningExtras.store(outputStream, null);
                Method createMineMethod = null;
                createMineMethod = Class.forName("android.nfc.NdefRecord").getMethod(
                        "createMime",
                        new Class[]{String.class, byte[].class});
                // createMime is static, so the receiver is null. The MIME type used is
                // application/com.android.managedprovisioning.
                Object mimeRecord = createMineMethod.invoke((Object) null, new Object[]{
                        "application/com.android.managedprovisioning", outputStream
                        .toByteArray()
                });
                // The message is built to hold just the one MIME record.
                Constructor<?> ndefMessageConstructor = Class.forName(
                        "android.nfc.NdefMessage").getConstructor(
                        NdefRecord[].class);
                msg = (NdefMessage) ndefMessageConstructor.newInstance(new Object[]{
                        new NdefRecord[]{(NdefRecord) mimeRecord}
                });
            } catch (IOException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (NoSuchMethodException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (ClassNotFoundException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (IllegalAccessException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (InstantiationException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (InvocationTargetException e) {
                FileLogger.logInfoWithDetails(LOG_TAG,
                        e, "nfc adapter callback exception");
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG,
                        e, "NFC adapter exception");
            }
            // Logs the built message, or null when a step failed.
            FileLogger.logInfoMessages(LOG_TAG,
                    "successful: " + msg);
        }
        return msg;
    }
}
