/*
 * Registers an AD container pin from a given identity or password. The pin is set through
 * registerContainerPin, which records the container id, clears the old pin, makes a random
 * validation key, encrypts it with the password and a device-derived key, stores the result and
 * records timestamp and encoding preferences. Locking sets the lock flag to 1 and may add an AD
 * account. Unlocking sets it to 0 and records a history entry.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

/**
 * Helper class to do all registration functions related to container auth.
 */
public class ContainerAuthHelper {

    private static final String TAG = ContainerAuthHelper.class.getSimpleName();

    private static void reportAdEvent(final String adAccountName) {

        AppComponent component = AppComponent.get();
        ChatAccountManager chatAccountManager = component.getChatAccountManager();
        // An AD account entry is added only when the chat account manager already reports an
        // account; otherwise nothing happens.
        if (chatAccountManager.hasAccount()) {
            AccountInfo accountInfo = new AccountInfo("AD", component.getPreferenceStore().getAccountId());
            accountInfo.setUsername(adAccountName);
            chatAccountManager.addAccount(accountInfo);
        }
    }

    /**
     * Generates a validation key and encrypts it with the given pin.
     *
     * @param context application context
     * @param generatedPinFromAuth generated Pin/ admin password
     * @return a pair of validation key and encrypted value
     */
    static Pair<String, String> generateValidationPair(Context context, String generatedPinFromAuth) {

        // Both start null, and any Exception below is logged and swallowed. A failed generation or
        // encryption therefore yields a pair with one or both elements null instead of throwing.
        String generatedKey = null;
        String encryptedKey = null;
        try {
            generatedKey = generateValidationKey();

            if (generatedKey != null) {

                byte[] keyByteArray = generatedKey.getBytes();
                String genPin = DeviceCipherHelper.getInstance().getAndroidIdKey(context, 2);
                byte[] encryption = DeviceCipherHelper.getInstance().encrypt(context,
                        keyByteArray, generatedPinFromAuth, genPin);
                // Android's Base64.DEFAULT wraps output lines and ends with a newline, so the
                // stored string contains line breaks.
                encryptedKey = Base64.encodeToString(encryption, Base64.DEFAULT);
            } else {
                FileLogger.logErrorMessages(TAG, "Unable to generate ValidationKey");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in protection");
        }

        return new Pair<String, String>(generatedKey, encryptedKey);
    }

    private static String generateValidationKey() {

        String generatedKey = null;
        int attempt = 0;

        // Up to three attempts are made. The first key that passes validateKey is returned at
        // once, and each failure is logged with its attempt number, starting at 0.
        while (attempt < 3) {
            try {
                byte[] generatedKeyByte = KeyDerivation.generateKey256();
                generatedKey = new String(generatedKeyByte, "UTF-8");
                Base64Codec.validateKey(generatedKey);
                return generatedKey;

            } catch (Exception e) {
                FileLogger.logWarningWithDetails(TAG, e, attempt
                        + " attempt to generate key failed");
            }
            attempt++;
        }

        // Reached only after three failures. It returns the last value assigned, which is null
        // only if no attempt got as far as building the string.
        return generatedKey;
    }

    public static void lockAdContainer(final String identity) {
        AppComponent component = AppComponent.get();
        Context context = component.getContext();
        PreferenceStore pref = component.getPreferenceStore();
        registerContainerPin(identity, component, context);
        // The lock flag is written after the pin is registered, so it is set even when key
        // generation failed and the pair holds nulls.
        pref.putInt("isUsingADContainerLock", 1);
        reportAdEvent(identity);
    }



    public static boolean unlockAdContainer(String adPassword) {
        AppComponent component = AppComponent.get();
        Context context = component.getContext();
        PreferenceStore pref = component.getPreferenceStore();
        AccountConfig.PolicyView policyDetails = component.getAccountConfig().getPolicy();
        /*
         * get Validation pair
         */
        Pair<String, String> pinPair = registerContainerPin(adPassword, component, context);
        // Unlocking registers a fresh pin the same way as locking but clears the flag. It records
        // storeAuthKey's result and the encrypted key in history with the policy's session
        // timeout, and it always returns true.
        pref.putInt("isUsingADContainerLock", 0);
        HistoryStore.getInstance().addHistoryEntry(pinPair.first, pinPair.second,
                3, policyDetails.getSessionTimeout());
        return true;
    }

    /**
     * Clears the older container pin, generates a new validation pair, stores the auth key and
     * records the pin registration time and the container meta data encoding.
     */
    private static Pair<String, String> registerContainerPin(String adPassword,
            AppComponent component, Context context) {
        AccountConfig.PolicyConfig policyDetails = component.getAccountConfig().getPolicy();
        PreferenceStore pref = component.getPreferenceStore();

        // The old pin is cleared before the new pair is generated and stored. The registration
        // time and encoded passcode are written after storing.
        pref.setContainerId(adPassword);
        ContainerAuthManager.clearContainerPin();
        Pair<String, String> pinPair = generateValidationPair(context, adPassword);
        String result = ContainerAuthManager.storeAuthKey(adPassword, pinPair, component);
        /*
         * set update pin details in preference
         */
        pref.putString("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW", Long.toString(System.currentTimeMillis()));
        pref.putString("CONTAINER_PASSCODE_META_ENCOOING", policyDetails.encodeValue(adPassword));
        return new Pair<String, String>(result, pinPair.second);
    }

}
