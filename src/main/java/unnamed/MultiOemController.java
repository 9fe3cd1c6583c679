/*
 * A lazily created singleton that manages a vendor helper app. When enabled, it matches the device
 * against vendor checks to choose a helper package, vendor label, app name and minimum version
 * code. It sends commands to that package over AIDL, with cipher settings built from the key and
 * IV stored by saveKeys. storeOemInfo writes capability flags into the settings store under a
 * write lock. getOemInfo reads them back under a read lock and caches them until cleanUp clears
 * the cache. Synchronous commands are refused on the main thread, and package install or removal
 * events are forwarded to enrollment or to thread messages.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MultiOemController implements OemController {
    private static final String TAG = "bh4";
    /**
     * Set once by getInstance. cleanUp resets this object's fields but keeps the instance itself.
     */
    private static MultiOemController instance;
    /**
     * Guards loading and storing of oemInfo and its settings keys. Only storeOemInfo and
     * getOemInfo take it.
     */
    private final ReentrantReadWriteLock lock;
    private ControlApplication controlApplication;
    /**
     * Holds the chosen vendor. It stays an empty ProfileInfo until selectVendor matches one, and
     * an empty label means no vendor was chosen.
     */
    private ProfileInfo helperInfo;
    /**
     * In-memory copy of "Multi.oem.enabled.cp". It is read at construction and changed by
     * setEnabled and cleanUp.
     */
    private boolean enabled;
    /**
     * Cached capability object. null makes the next getOemInfo reload it from the settings store.
     */
    private PolicyFlags oemInfo;
    private Handler handler;

    private MultiOemController() {
        this.controlApplication = ControlApplication.getInstance();
        // The flag is read first so that a vendor is chosen at construction only when the feature
        // is enabled. Otherwise helperInfo stays empty until isHelperInstalled or setEnabled runs
        // selectVendor.
        this.enabled = controlApplication.getSettingsManager().getSettingsStore().getBoolean("Multi.oem.enabled.cp", false);
        this.helperInfo = new ProfileInfo();
        if (enabled) {
            selectVendor();
        }
        // The lock is created after selectVendor, which does not use it.
        this.lock = new ReentrantReadWriteLock();
    }

    private boolean isHoneywell() {
        return MdmDetector.isHoneywellEda();
    }

    private boolean isHoneywellInt() {
        return MdmDetector.isHoneywellCn51();
    }

    private boolean isHoneywellNxtGen() {
        return MdmDetector.isHoneywellCt60();
    }

    private boolean isLg() {
        return MdmDetector.isLgMdm();
    }

    private boolean isM3() {
        return MdmDetector.isM3Mobile();
    }

    private boolean isPanasonic() {
        return MdmDetector.isPanasonic();
    }

    private boolean isSampleOemForced() {
        return controlApplication.getSettingsManager().getSettingsStore().getBoolean("Multi.oem.sample.forced", false);
    }

    private boolean hasHelperPackage() {
        // Reports only whether a vendor label was set. It does not check whether the package is
        // installed.
        if (TextUtils.isEmpty(helperInfo.getLabel())) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isZebra() {
        return MdmDetector.isZebraOrMotorola();
    }

    private boolean isKyocera() {
        return MdmDetector.isKyocera();
    }

    private void setHelperInfo(String appId, String vendor, String app, int version) {
        helperInfo = new ProfileInfo(appId, vendor, app, version);
    }

    /**
     * 모든 OEM 설정을 초기화하고 OEM 컨트롤러의 상태를 비활성화로 변경합니다.
     */
    public static void cleanUp() {
        // Resets an existing instance's vendor, enabled flag and cache, then removes the stored
        // keys even if no instance was ever created. The null oemInfo makes the next getOemInfo
        // rebuild from the cleared store.
        FileLogger.logWarningMessages(TAG, "Cleaning up Multi-Oem Controller");
        if(instance != null){
            FileLogger.logInfoMessages(TAG, "Cleaning up in memory instance");
            instance.helperInfo = new ProfileInfo();
            instance.enabled = false;
            instance.oemInfo = null;
        }
        clearSettings();
    }

    private static void clearSettings() {
        // Removes the shared key and IV, the enabled flag and the stored capability keys.
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

        store.remove("MulOeM.SHARED_LFZ_E");
        store.remove("MulOeM.SHARED_INI_VE");
        store.remove("Multi.oem.enabled.cp");
        store.remove("MulOeM.SM.SupActions");
        store.remove("MulOeM.SM.PolSupported");
        store.remove("MulOeM.SM.CertSupport");
        store.remove("MulOeM.SM.EmailSupport");
        store.remove("MulOeM.SM.EmailCertSupport");
        store.remove("MulOeM.SM.PopImapEmail");
        store.remove("MulOeM.SM.VpnSupported");
        store.remove("MulOeM.SM.DeviSDKVersion");
        store.remove("MulOeM.SM.settingKioskAsDefaultLauncher");
        store.remove("MulOeM.SM.KioskAccessibilityPolicySupported");
        store.remove("MulOeM.SM.kioskRestrictionPolicySupported");
        store.remove("MulOeM.SM.kioskCanHandleTaskManager");
        store.remove("MulOeM.SM.SupPuProActions");
        store.remove("MulOeM.SM.extras");
    }


    private boolean isBluebird() {
        return MdmDetector.isBlueBird();
    }

    private void selectVendor() {
        // The first matching branch wins, so order matters: the forced sample setting beats device
        // detection, and the three Honeywell checks run EDA, CN51, then CT60. For example, a
        // device that fails the LG and Panasonic checks but passes isZebra gets the zebra package
        // with minimum 575000.
        if (isSampleOemForced()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.sample", "SampleOem",
                    "MaaS360SampleOem", 575000);
            FileLogger.logInfoMessages(TAG, "Sample OEM Forced");
        } else if (isLg()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.lg", "LG",
                    controlApplication.getString(StringResources.lg_helper_app_name), 575000);
            FileLogger.logInfoMessages(TAG, "LG OEM Device");
        } else if (isPanasonic()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.panasonic", "Panasonic",
                    controlApplication.getString(StringResources.panasonic_helper_app_name), 610000);
            FileLogger.logInfoMessages(TAG, "Panasonic OEM Device");
            
        } else if (isZebra()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.zebra", "Zebra",
                    controlApplication.getString(StringResources.zebra_helper_app_name), 575000);
            FileLogger.logInfoMessages(TAG, "Zebra OEM Device");
        } else if (isKyocera()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.kyocera", "Kyocera",
                    controlApplication.getString(StringResources.kyocera_helper_app_name), 585000);
            FileLogger.logInfoMessages(TAG, "Kyocera OEM Device");
        } else if (isBluebird()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.bluebird", "Bluebird",
                    controlApplication.getString(StringResources.bluebird_helper_app_name), 605000);
            FileLogger.logInfoMessages(TAG, "Bluebird OEM Device");
        } else if (isM3()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.m3", "M3",
                    controlApplication.getString(StringResources.m3_helper_app_name), 610000);
            FileLogger.logInfoMessages(TAG, "M3 OEM Device");
        } else if (isHoneywell()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.honeywell", "Honeywell",
                    controlApplication.getString(StringResources.honeywell_helper_app_name), 630000);
            FileLogger.logInfoMessages(TAG, "Honeywell OEM Device");
        } else if (isHoneywellInt()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.honeywell.int", "Honeywell",
                    controlApplication.getString(StringResources.honeywell_helper_app_name), 640000);
            FileLogger.logInfoMessages(TAG, "Honeywell OEM Device");
        } else if (isHoneywellNxtGen()) {
            setHelperInfo("com.zalrenex.maas360.android.oem.honeywell.nxtgen", "Honeywell",
                    controlApplication.getString(StringResources.honeywell_helper_app_name), 640000);
            FileLogger.logInfoMessages(TAG, "Honeywell OEM Device");
        } else {
            // With no match, helperInfo is left as it was, not reset.
            FileLogger.logInfoMessages(TAG, "Multi-OEM CP Enabled. But no supported Vendor");
        }
    }

    private CipherConfig createCryptoParams() {
        // Reads the Base64 key and IV strings written by saveKeys and pairs them with AES-256-CBC
        // mode for the AIDL senders.
        SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        String keyString = settingsStore.getValue("MulOeM.SHARED_LFZ_E");
        String ivString = settingsStore.getValue("MulOeM.SHARED_INI_VE");
        CipherConfig params = new CipherConfig(keyString, 0,
                CipherConfig.CipherMode.AES_256_CBC_PCKS7, ivString);
        return params;
    }

    public static MultiOemController getInstance() {
        // Double-checked creation on the class lock. The constructor reads settings and may select
        // a vendor.
        if (instance == null) {
            synchronized (MultiOemController.class) {
                if (instance == null) {
                    instance = new MultiOemController();
                }
            }
        }
        return instance;
    }

    private void notifyListeners() {
        if (handler != null) {
            // Does nothing while handler is null. Otherwise it sends an empty message with what
            // value 1.
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
        }
    }

    public boolean isHelperInstalled() {
        // Re-runs vendor selection so that a changed forced-sample setting or detection result is
        // picked up. The result says only that a vendor was matched.
        selectVendor();
        return hasHelperPackage();
    }

    private boolean isEnrollmentInProgress() {
        // 220 is the same state value that onPackageEvent passes to sendEnrollmentData.
        return controlApplication.getSettingsManager().getSettingsStore().getInt("NEW_ENROLLMENT_STATE") == 220;
    }

    /**
     * OEM 컨트롤러 설정이 활성화되었는지 확인합니다.
     * 
     * @return OEM 컨트롤러 상태
     */
    public boolean isEnabledWithHelper() {
        return enabled && hasHelperPackage();
    }

    /**
     * OEM 헬퍼 앱의 버전이 요구 버전 이상인지 확인합니다.
     * 
     * @return 버전이 충분하면 true
     */
    public boolean isHelperVersionSufficient() {
        AppChecker appChecker = controlApplication.getBroadcastManager();
        // -2 stays only when no helper package is set; -1 marks a set package that is not
        // installed; otherwise the installed versionCode is used.
        int version = -2;
        PackageInfo info;
        if (!TextUtils.isEmpty(helperInfo.getId())) {
            version = -1;
            try {
                info = appChecker.getPackageInfo(helperInfo.getId());
                version = info.versionCode;
                FileLogger.logInfoMessages(TAG, "Oem Helper App Version Code "+ version);
            } catch (PackageManager.NameNotFoundException ex) {
                FileLogger.logInfoMessages(TAG, "Oem Helper App Not already installed");
            }
        }
        // Compared against the vendor's minimum from selectVendor. For example, Zebra needs
        // 575000, so an installed 574999 or an uninstalled helper (-1) returns false.
        return version >= helperInfo.getCount();
    }

    /**
     * 제공된 패키지 이름이 OEM 헬퍼의 패키지 이름과 일치하는지 확인합니다.
     * 
     * @return 일치하면 true
     */
    public boolean isHelperPackage(String packageName) {
        return getHelperPackage().equals(packageName);
    }

    public boolean isZebraEnabled() {
        // True only when the feature is enabled, a vendor is matched and that vendor is Zebra.
        return isEnabledWithHelper() && "Zebra".equals(helperInfo.getLabel());
    }


    public void markOemAppReady() {
        FileLogger.logInfoMessages(TAG, "Marking OEM App as ready");
        // Persists the flag that isOemAppReady reads, then notifies any handler.
        controlApplication.getSettingsManager().getSettingsStore().putBoolean("MulOeM.OemAppReady", true);
        notifyListeners();
    }

    public void storeOemInfo(PolicyFlags policies) {
        try {
            // The write lock keeps getOemInfo from reading the store while this batch is being
            // written.
            lock.writeLock().lock();
            oemInfo = policies;
            SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
            Map<String, String> valueMap = new HashMap<String, String>();
            // Each capability is stored as a string under its own key. getOemInfo reads the same
            // keys back with matching types.
            valueMap.put("MulOeM.SM.SupActions", policies.getLabel());
            valueMap.put("MulOeM.SM.PolSupported", Boolean.toString(policies.isAllowed()));
            valueMap.put("MulOeM.SM.CertSupport", Boolean.toString(policies.isConfirmed()));
            valueMap.put("MulOeM.SM.EmailSupport", Boolean.toString(policies.isEnabled()));
            valueMap.put("MulOeM.SM.EmailCertSupport", Boolean.toString(policies.isManaged()));
            valueMap.put("MulOeM.SM.PopImapEmail", Boolean.toString(policies.isSilent()));
            valueMap.put("MulOeM.SM.VpnSupported", Boolean.toString(policies.isRequired()));
            valueMap.put("MulOeM.SM.OemSDKVersion", Integer.toString(policies.getRank()));
            valueMap.put("MulOeM.SM.DeviSDKVersion", policies.getToken());
            valueMap.put("MulOeM.SM.settingKioskAsDefaultLauncher", Boolean.toString(policies.isForced()));
            valueMap.put("MulOeM.SM.KioskAccessibilityPolicySupported", Integer.toString(policies.getMode()));
            valueMap.put("MulOeM.SM.kioskRestrictionPolicySupported", Boolean.toString(policies.isReportable()));
            valueMap.put("MulOeM.SM.kioskCanHandleTaskManager", Boolean.toString(policies.isPending()));
            valueMap.put("MulOeM.SM.SupPuProActions", policies.getMessage());
            // The extras map is encoded into one string by Base64CollectionCodec, and getOemInfo
            // decodes it with decodeMap.
            valueMap.put("MulOeM.SM.extras", Base64CollectionCodec.encodeMap(policies.getParameters()));
            // All values are written in one setValues call rather than key by key.
            settingsStore.setValues(valueMap);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * OEM 헬퍼 통신에 쓰이는 키와 초기화 벡터를 저장합니다.
     * 
     * @param device_key
     *            장치의 시크릿 키.
     * @param initializationVector
     *            초기화 벡터.
     */
    public synchronized void saveKeys(byte[] device_key, byte[] initializationVector) {
        SettingsStore7 store = controlApplication.getSettingsManager().getSettingsStore();
        // Base64.DEFAULT can add line breaks to the stored strings. createCryptoParams reads them
        // back as stored.
        store.setValue("MulOeM.SHARED_LFZ_E", Base64.encodeToString(device_key, Base64.DEFAULT));
        store.setValue("MulOeM.SHARED_INI_VE", Base64.encodeToString(initializationVector, Base64.DEFAULT));
        FileLogger.logInfoMessages(TAG, "keys saved");
    }

    /**
     * 저장된 활성화 상태와 함께 OEM 앱 활성화 명령을 보냅니다.
     */
    public void activateOemApp() {
        SettingsStore7 store = controlApplication.getSettingsManager().getSettingsStore();
        int activationState = store.getInt("AGENT_STATE_FOR_MULTI_OEM_ACTIVATION");
        // A stored value of -1111111111 is replaced by -1, both in the store and in the value
        // sent, so later calls read -1.
        if (activationState == -1111111111) {
            activationState = -1;
            store.putInt("AGENT_STATE_FOR_MULTI_OEM_ACTIVATION", -1);
        }
        // The state is wrapped as an IntegerSerializer and sent without waiting for a reply.
        sendAsyncCommand("activate_oem_app", new IntegerSerializer(activationState));
    }

    /**
     * OEM 헬퍼에 비동기 명령을 보냅니다.
     * 
     * @param action
     *            작업의 이름.
     * @param data
     *            데이터는 {@link ByteSerializable} 형태여야 합니다
     */
    public void sendAsyncCommand(String action, ByteSerializable data) {
        // Nothing is sent unless the helper package is installed. The call only logs when the
        // package is absent.
        if (controlApplication.getBroadcastManager().isPackageInstalled(getHelperPackage())) {
            FileLogger.logInfoMessages(TAG, "Sending asynchronous AIDL command: ", action);
            new AsyncAidlSender().send(controlApplication, action, data, getHelperPackage(),
                    createCryptoParams(), HelperCommand.INSTRUCT_HELPER_APP);
        } else {
            FileLogger.logInfoMessages(TAG, "Command, ", action, ", not sent as the oem app isn't installed");
        }
    }

    /**
     * 명령어의 정보(예: 반환 데이터.)가 보고되거나 반환될 때까지 차단됩니다. 이것을 동기 호출이라고 합니다.
     * 
     * @param action
     *            작업의 이름.
     * @param data
     *            데이터는 {@link ByteSerializable} 형태여야 합니다.
     */
    public Payload2 sendSyncCommand(String action, ByteSerializable data, HelperCommand command) {
        // The main-thread check runs first, so it throws even when the helper is not installed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FileLogger.logErrorMessages(TAG, "Someone tried to send a synchronous aidl call from the main thread");
            throw new IllegalStateException("You cannot call this method from the Main/UI thread");
        }
        if (controlApplication.getBroadcastManager().isPackageInstalled(getHelperPackage())) {
            FileLogger.logInfoMessages(TAG, "Sending AIDL command: ", action);
            // The factory picks the sender for the given command kind.
            HelperCommunicationInterface HelperCommunicationInterface = AidlSenderFactory.create(command);
            return HelperCommunicationInterface.sendCommand(ControlApplication.getInstance(), action, data,
                    getHelperPackage(), createCryptoParams());
        }
        FileLogger.logInfoMessages(TAG, "Command ", action, " not sent as the app isn't installed");
        // A null return means the helper is not installed. instructHelper and queryHelper also
        // return null in that case.
        return null;
    }

    public void setActivationState(int state) {
        // The state written here is what activateOemApp reads and sends.
        controlApplication.getSettingsManager().getSettingsStore().putInt("AGENT_STATE_FOR_MULTI_OEM_ACTIVATION", state);
        FileLogger.logInfoMessages(TAG, "Updating Oem Activation state to " + state);
    }

    /**
     * OEM 앱이 준비되었는지 여부를 반환합니다.
     * 
     * @return OEM 앱이 준비되었는지 여부
     */
    public boolean isOemAppReady() {
        // Stays true after markOemAppReady until the key is removed elsewhere.
        return controlApplication.getSettingsManager().getSettingsStore().getBoolean("MulOeM.OemAppReady", false);
    }

    @Override
    public Set<String> getAllowedPackages() {
        // The package set is held by DeviceTypeChecker, not by this instance.
        return DeviceTypeChecker.getPackages();
    }

    @Override
    public void setAllowedPackages(Set<String> packageList) {
        DeviceTypeChecker.setPackages(packageList);
    }

    @Override
    public boolean isPolicySupported() {
        // May trigger the lazy load of capabilities from the store.
        return getOemInfo().supportsPolicies();
    }

    /**
     * OEM 헬퍼의 인증서 지원 여부를 반환합니다.
     * 
     * @return 인증서에 대한 지원
     */
    @Override
    public boolean isCertificateSupported() {
        return getOemInfo().isConfirmed();
    }

    /**
     * OEM 헬퍼의 키오스크 제한 정책 지원 여부를 반환합니다.
     * 
     * @return kiosk 제한 정책 지원
     */
    @Override
    public boolean isKioskRestrictionSupported() {
        return getOemInfo().supportsKioskRestriction();
    }

    /**
     * OEM 헬퍼 앱에 주어진 작업을 지시합니다.
     * 
     * @param action
     *            작업의 이름.
     * @param data
     *            A class that implements {@link ByteSerializable} which is sent to the helper for a command.
     */
    @Override
    public HelperResponse instructHelper(String action, final ByteSerializable data) {
        // When the helper is not installed, response is null, which fails instanceof, so this path
        // also logs the type error and returns null.
        Payload2 response = sendSyncCommand(action, data, HelperCommand.INSTRUCT_HELPER_APP);
        if (response instanceof HelperResponse) {
            return (HelperResponse) response;
        }
        FileLogger.logErrorMessages(TAG, "Response not instance of MultiOemResponse");
        return null;
    }

    /**
     * OEM 헬퍼 앱에 주어진 작업으로 데이터를 조회합니다.
     * 
     * @param action
     *            조회할 작업의 이름.
     * @param data
     *            A class that implements {@link ByteSerializable} which is sent to the helper for a command.
     */
    @Override
    public VersionedBytes queryHelper(String action, ByteSerializable data) {
        // Same as instructHelper, but uses the query command and expects VersionedBytes.
        Payload2 response = sendSyncCommand(action, data, HelperCommand.QUERY_HELPER_APP);
        if (response instanceof VersionedBytes) {
            return (VersionedBytes) response;
        }
        FileLogger.logErrorMessages(TAG, "Response not instance of QueryMethodResponse");
        return null;
    }

    public void syncEnabledState() {
        // Reads the persisted flag rather than the in-memory field.
        boolean enabled = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .getBoolean("Multi.oem.enabled.cp", false);
        if (enabled) {
            boolean oemAppInstalled = isHelperInstalled();
            // A feature that is enabled but matches no vendor is switched off. setEnabled(false)
            // then re-runs selectVendor.
            if (!oemAppInstalled) {
                setEnabled(false);
            }
        }
    }

    public void setEnabled(boolean enable) {
        FileLogger.logInfoMessages(TAG, "Multi-OEM enabled database value updated to " + enable);
        FileLogger.logXEntry(TAG, "Multi-OEM enabled database value updated to " + enable);
        // The store is updated before the field, and selectVendor runs whether enabling or
        // disabling.
        ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .putBoolean("Multi.oem.enabled.cp", enable);
        this.enabled = enable;
        selectVendor();
        FileLogger.logInfoMessages(TAG, "Multi-OEM Vendor Name " + helperInfo.getLabel());
        FileLogger.logXEntry(TAG, "Multi-OEM Vendor Name " + helperInfo.getLabel());
    }

    /**
     * OEM 헬퍼 앱의 버전 문자열을 반환합니다.
     * @return "버전이름 (버전코드)" 형식의 문자열, 설치되지 않았으면 빈 문자열.
     */
    public String getHelperVersion() {
        AppChecker appChecker = controlApplication.getBroadcastManager();
        PackageInfo info;
        String version = "";
        try {
            info = appChecker.getPackageInfo(getHelperPackage());
            // Produces "name (code)", for example versionName 6.1 and versionCode 610000 give "6.1
            // (610000)". An uninstalled helper leaves the empty string.
            version = info.versionName + " ("
                    + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Helper app not installed");
        }

        return version;
    }

    /**
     * OEM 응용 프로그램의 이름을 반환합니다.
     */
    public String getHelperAppName() {
        return helperInfo.getPath();
    }

    /**
     * OEM 장치명 반환.
     */
    public String getVendorName() {
        return helperInfo.getLabel();
    }

    /**
     * Oem 앱의 패키지 이름 반환.
     */
    public String getHelperPackage() {
        return helperInfo.getId();
    }

    /**
     * OEM 컨트롤러가 지원하는 모든 작업,정책,인증이 포함된 개체.
     */
    public PolicyFlags getOemInfo() {
        // The null check runs outside the lock, and the lock only covers the load from the store.
        if (oemInfo == null) {
            try {
                lock.readLock().lock();
                SettingsStore7 store = controlApplication.getSettingsManager().getSettingsStore();
                oemInfo = new PolicyFlags();
                oemInfo.setRank(store.getInt("MulOeM.SM.OemSDKVersion"));
                String actionList = store.getValue("MulOeM.SM.SupActions");
                oemInfo.setLabel(actionList);
                // The action list is kept raw as the label and also decoded into a set. The same
                // is done at setMessage and setExclusions.
                oemInfo.setRestrictions(Base64CollectionCodec.decodeSet(actionList));
                oemInfo.setAllowed(store.getBoolean("MulOeM.SM.PolSupported", false));
                oemInfo.setConfirmed(store.getBoolean("MulOeM.SM.CertSupport", false));
                oemInfo.setEnabled(store.getBoolean("MulOeM.SM.EmailSupport", false));
                oemInfo.setManaged(store.getBoolean("MulOeM.SM.EmailCertSupport", false));
                oemInfo.setSilent(store.getBoolean("MulOeM.SM.PopImapEmail", false));
                oemInfo.setRequired(store.getBoolean("MulOeM.SM.VpnSupported", false));
                oemInfo.setToken(store.getValue("MulOeM.SM.DeviSDKVersion"));
                oemInfo.setForced(store.getBoolean("MulOeM.SM.settingKioskAsDefaultLauncher", false));
                oemInfo.setMode(KioskAccessibilityPolicy.readKioskPolicySupport(store));
                oemInfo.setReportable(store.getBoolean("MulOeM.SM.kioskRestrictionPolicySupported", false));
                oemInfo.setPending(store.getBoolean("MulOeM.SM.kioskCanHandleTaskManager", false));
                String support = store.getValue("MulOeM.SM.SupPuProActions");
                oemInfo.setMessage(support);
                oemInfo.setExclusions(Base64CollectionCodec.decodeSet(support));
                String maps = store.getValue("MulOeM.SM.extras");
                // Without stored extras, parameters keep whatever PolicyFlags starts with.
                if (maps != null) {
                    oemInfo.setParameters(Base64CollectionCodec.decodeMap(maps));
                }
            } finally {
                lock.readLock().unlock();
            }
        }
        return oemInfo;
    }

    public void onPackageEvent(String action, Intent intent) {
        // The package name in the intent is not checked here. Every add or remove event, whether
        // system or custom, takes these paths.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || "com.zalrenex.maas360.PACKAGE_ADDED".equals(action)) {
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // During enrollment state 220, an install notifies the handler and reports
            // MULTI_OEM_APP_INSTALLED for that state.
            if (isEnrollmentInProgress()) {
                FileLogger.logInfoMessages(TAG, "Oem App Install detected during enrollment");
                notifyListeners();
                Bundle bundle = new Bundle();
                bundle.putBoolean("MULTI_OEM_APP_INSTALLED", true);
                EnrollmentUtils.sendEnrollmentData(bundle,
                        new int[] { 220 });
            } else {
                // Outside enrollment, only a replacing install (an upgrade) posts a message. A
                // fresh install does nothing.
                if (replacing) {
                    FileLogger.logInfoMessages(TAG, "Oem App Upgrade detected.");
                    ThreadMessenger.post("MULTI_OEM_APP_UPGRADED", AppMessageHandler.class.getSimpleName());
                }
            }
        } else if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action) || "com.zalrenex.maas360.PACKAGE_REMOVED".equals(action)) {
            FileLogger.logWarningMessages(TAG, "OEM Helper app uninstalled.");
            ThreadMessenger.post("MULTI_OEM_APP_UNINSTALLED", AppMessageHandler.class.getSimpleName());
        }
    }
    
   public boolean isBluebirdEnabled() {
        // True only when the feature is enabled, a vendor is matched and that vendor is Bluebird.
        return isEnabledWithHelper() && "Bluebird".equals(helperInfo.getLabel());
    }

}
