/*
 * Pushes a BluetoothPolicy onto the device one setting at a time. initialize checks that a policy
 * exists and which OEM type the inherited settings report, and only one OEM type goes on to
 * enforcePolicies. That method checks the state provider's reported count, fetches one
 * BluetoothPolicyHelper and hands it to eight apply methods in turn. Each apply method reads the
 * current device value, writes the desired value only when the two differ, and records the outcome
 * in the inherited store under its own key. Failures stay local: an exception in one setting is
 * logged and the remaining settings still run.
 */
package unnamed;

import unnamed.EnforcementReport.ApplyResult;
import unnamed.EnforcementReport.EnforcementCategory;

public class BluetoothPolicyEnforcer extends BasePolicy {
    private static final String TAG = "e90";
    /**
     * Fetched once at construction; a null policy makes initialize a no-op, so nothing is enforced
     * or reported.
     */
    private final BluetoothPolicy policy;

    public BluetoothPolicyEnforcer(PolicyRegistry context, DeviceInfo deviceInfo) {
        super(context, deviceInfo);
        this.policy = ServiceLocator.getBluetoothPolicy();
    }

    /**
     * Compares the helper's current data-transfer flag with the policy's. applyResult starts as
     * true when they already match, so no write is made and the setting is still reported as
     * APPLIED; on a mismatch it becomes the setter's return value. Example: device false and
     * policy true calls the setter with true, and a false return is reported as FAILED. If any
     * call throws, the report line is skipped, so that key gets no result this run.
     */
    private void applyDataTransferPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isBluetoothDataTransferAllowed();
            boolean desiredState = policy.isDataTransferAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setBluetoothDataTransferAllowed(desiredState);
                FileLogger.logInfoMessages(TAG, "Allow BT Data Transfer set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to allow/disallow data transfer via Bluetooth.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowBluetoothDataTransfer", policy.isDataTransferAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Same read-compare-write pattern for outgoing calls, but the read uses
     * isOutgoingCallsAllowed2 while the write uses allowOutgoingCalls; the result is stored under
     * the allowOutGoingCalls key.
     */
    private void applyOutgoingCallsPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isOutgoingCallsAllowed2();
            boolean desiredState = policy.isOutgoingCallsAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.allowOutgoingCalls(desiredState);
                FileLogger.logInfoMessages(TAG, "Outgoing Calls set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to set outgoing calls via a Bluetooth headset.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowOutGoingCalls", policy.isOutgoingCallsAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Desktop connectivity follows the same pattern; only a mismatch between
     * isDesktopConnectivityEnabled and the policy triggers setDesktopConnectivityState.
     */
    private void applyDesktopConnectivityPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isDesktopConnectivityEnabled();
            boolean desiredState = policy.isDesktopConnectivityAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setDesktopConnectivityState(desiredState);
                FileLogger.logInfoMessages(TAG, "Allow Desktop Connectivity set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to enable/disable desktop connection via Bluetooth.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowDesktopConnectivityState", policy.isDesktopConnectivityAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Discoverable mode: the current value comes from isDiscoverableEnabled2, and a change goes
     * through setDiscoverableState2 and is reported under allowDeviceDiscoverable.
     */
    private void applyDiscoverablePolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isDiscoverableEnabled2();
            boolean desiredState = policy.isDiscoverableAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setDiscoverableState2(desiredState);
                FileLogger.logInfoMessages(TAG, "Discoverable State set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to set Bluetooth discoverable mode.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowDeviceDiscoverable", policy.isDiscoverableAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Pairing is read and written through the 2-suffixed helper methods; an unchanged value is
     * reported as APPLIED without calling the setter.
     */
    private void applyPairingPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isPairingEnabled2();
            boolean desiredState = policy.isPairingAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setPairingState2(desiredState);
                FileLogger.logInfoMessages(TAG, "Pairing State set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to enable/disable bluetooth pairing with other bluetooth devices.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowPairingState", policy.isPairingAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Profiles share isProfileEnabled2 and setProfileState2, and the int argument selects the
     * profile. The same value, 8 here, must be used for both the read and the write so that the
     * comparison and the change refer to one profile.
     */
    private void applyA2dpPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isProfileEnabled2(8);
            boolean desiredState = policy.isA2dpAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setProfileState2(desiredState, 8);
                FileLogger.logInfoMessages(TAG, "A2DP Profile State set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to enable/disable A2DP bluetooth profile.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowProfileStateA2DP", policy.isA2dpAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Same profile pattern with argument 2, tied to the policy's HFP flag and the
     * allowProfileStateHFP key.
     */
    private void applyHfpPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isProfileEnabled2(2);
            boolean desiredState = policy.isHfpAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setProfileState2(desiredState, 2);
                FileLogger.logInfoMessages(TAG, "HFP Profile State set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to enable/disable HFP bluetooth profile.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowProfileStateHFP", policy.isHfpAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Same profile pattern with argument 1, tied to the policy's HSP flag and reported as
     * allowProfileStateHSP.
     */
    private void applyHspPolicy(BluetoothPolicy policy, BluetoothPolicyHelper bluetoothHelper) {
        try {
            boolean appliedState = bluetoothHelper.isProfileEnabled2(1);
            boolean desiredState = policy.isHspAllowed();

            boolean applyResult = appliedState == desiredState;

            if (appliedState != desiredState) {
                applyResult = bluetoothHelper.setProfileState2(desiredState, 1);
                FileLogger.logInfoMessages(TAG, "HSP Profile State set " + desiredState, " Result " + applyResult);

                if (!applyResult) {
                    FileLogger.logWarningMessages(TAG, "Samsung API failed to enable/disable HSP bluetooth profile.");
                }
            }

            store.reportBooleanResult(EnforcementCategory.DA_BLUETOOTH, "allowProfileStateHSP", policy.isHspAllowed(), applyResult ? ApplyResult.APPLIED : ApplyResult.FAILED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Runs the eight settings in a fixed order against one helper instance. Each apply method
     * catches its own exceptions, so the outer catch only sees failures from obtaining the state
     * provider or helper or from the count check. It logs a message without the exception, and
     * every setting that has not yet run is skipped.
     */
    private void enforcePolicies(BluetoothPolicy policy) {
        try {
            StateProvider stateProvider = InstanceHolder.getInstance().getManager().getStateProvider();

            // When this check fails, the method returns before any setting is read, so no result
            // is reported for any Bluetooth key.
            if (!isSamsungSdkSupported(stateProvider)) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at-least of 2.0");
                return;
            }

            BluetoothPolicyHelper bluetoothHelper = stateProvider.getBluetoothPolicyHelper();
            applyDiscoverablePolicy(policy, bluetoothHelper);
            applyPairingPolicy(policy, bluetoothHelper);
            applyHspPolicy(policy, bluetoothHelper);
            applyHfpPolicy(policy, bluetoothHelper);
            applyA2dpPolicy(policy, bluetoothHelper);
            applyOutgoingCallsPolicy(policy, bluetoothHelper);
            applyDataTransferPolicy(policy, bluetoothHelper);
            applyDesktopConnectivityPolicy(policy, bluetoothHelper);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in enforcing bluetooth policies for samsung");
        }
    }

    /**
     * Passes when IntUtils.compare of the provider's count against 2 is zero or positive.
     */
    private boolean isSamsungSdkSupported(StateProvider stateProvider) {
        return IntUtils.compare(stateProvider.getCount(), 2) >= 0;
    }

    /**
     * Entry point. The field is passed to enforcePolicies rather than read there again. The
     * MULTIOEM case only logs, so for that OEM type this class makes no device calls and reports
     * nothing.
     */
    @Override
    public void initialize() {
        if (policy == null) {
            return;
        }

        switch (settings.getOemType()) {
            case SAMSUNG:
                FileLogger.logInfoMessages(TAG, "Enforcing bluetooth policy for Samsung");
                enforcePolicies(policy);
                break;
            case MULTIOEM:
                FileLogger.logInfoMessages(TAG, "Policy evaluation command already sent to Multi-OEM");
                break;
            default:
                FileLogger.logInfoMessages(TAG, "Bluetooth policy not applicable");
        }
    }
}
