package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Class to hold information of Database Key creation status of application. Also it is used to
 * synchronize multiple sources trying to access random number stored in sharepreferences during database upgradation
 */
class DatabaseKeyStatus {
    private static final String logTag = "y61";
    private static final Object lock = new Object();

    /**
     * Database Key Upgrade status represent if Database Key randomising flow has already been performed.
     *
     * @return if new keys are being used
     */
    boolean isKeyUpgraded() {
        return keyStatus == status_IMPORT_DONE;
    }

    private SharedPreferences preferences;
    private String databaseName;
    private int legacyKeyStatus;

    DatabaseKeyStatus(Context context, String databaseName){
        this.databaseName = databaseName;
        preferences = context.getSharedPreferences("dbEncryptionUpgradeStatus", Context.MODE_PRIVATE);
        // The legacy status is keyed by the bare database name, and the random-key status by
        // "RANDOM" plus the name. Both live in one preferences file, and a missing entry reads as
        // 0 (none).
        legacyKeyStatus = preferences.getInt(databaseName, 0);
        FileLogger.logDebugMessages(logTag, "Legacy Database key status is " + legacyKeyStatus, " for database ", databaseName);
        keyStatus = preferences.getInt(randomised_DB_KEY + databaseName, 0);
        FileLogger.logDebugMessages(logTag, "Database random key status is " + keyStatus, " for database ", databaseName);
    }

    /**
     * Random number creation, kept between 10000000 and 99999999 so that it always has 8 digits.
     *
     * @return 8 digit positive random number
     */
    private static int generateRandomNumber() {
        SecureRandom secureRandom = new SecureRandom();
        // nextInt(90000000) gives 0 to 89999999, so adding 10000000 gives 10000000 to 99999999.
        // Zero, which marks "not stored yet", can never be produced.
        return (secureRandom.nextInt(90000000) + 10000000);
    }

    /**
     * Make sure the number generation is atomic as multiple threads talk to this
     */
    @SuppressLint("ApplySharedPref")
    int getOrCreateRandomNumber() {
        // lock is static, so every instance shares it. The read, the generation and the commit
        // must run as one step, or two threads could each store a different number.
        synchronized (lock) {
            int number = preferences.getInt("randomNumber", 0);
            if (number == 0) {
                number = generateRandomNumber();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("randomNumber", number);
                // Don't move this to apply
                // As this has to be atomic usage across multiple threads
                editor.commit();
            }
            return number;
        }
    }

    /**
     * Legacy key upgrade status implies if a previous key was used for database encryption we can use it for import
     *
     * @return if legacy keys are to be used
     */
    boolean needsLegacyKeyUpgrade() {
        // True when the legacy import is done but the random-key flow has only just started or has
        // not started at all.
        return legacyKeyStatus == status_IMPLICIT_IMPORT_DONE && (keyStatus == status_NONE || keyStatus == status_RANDOM_NUMBER_RETRIEVED);
    }

    /**
     * Upgrade status implies if a previous key was used for database encryption on agent that supports new key.
     *
     * @return if a upgrade is in pending for a db
     */
    boolean isKeyUpgradePending() {
        return keyStatus == status_UPGRADE_READY || keyStatus == status_UPGRADE_READY_ON_EXISTING_INSTALL;
    }

    /**
     * This is just a state of legacy upgrade
     *
     * @return if it is a fresh install
     */
    boolean isFreshInstall() {
        return keyStatus == status_NONE && legacyKeyStatus == status_NONE;
    }

    /**
     * Marks the random database key as imported for this database.
     */
    @SuppressLint("ApplySharedPref")
    void markKeyStatusUpdated() {
        SharedPreferences.Editor editor = preferences.edit();
        // The in-memory status is set before the write, so isKeyUpgraded turns true at once for
        // this instance.
        keyStatus = status_IMPORT_DONE;
        editor.putInt(randomised_DB_KEY + databaseName, keyStatus);
        editor.commit();
        FileLogger.logInfoMessages(logTag, "Updated Key Status Name: ", databaseName, " status: " + keyStatus);
        FileLogger.logUpgrade(logTag, "Updated Key Status Name: " + databaseName + " status: " + keyStatus);
    }

    /**
     * These values are persisted, so existing numbers must not change. They are not ordered by
     * flow step.
     */
    private int keyStatus;
    private static final int status_NONE = 0;
    private static final int status_RANDOM_NUMBER_RETRIEVED = 5;
    private static final int status_UPGRADE_READY = 4;
    private static final int status_UPGRADE_READY_ON_EXISTING_INSTALL = 6;
    private static final int status_IMPLICIT_IMPORT_DONE = 1;
    private static final int status_IMPORT_DONE = 7;
    private static final String randomised_DB_KEY = "RANDOM";
}
