/*
 * Reports mobile data byte counts from the system traffic counters through one process-wide
 * instance. The received and sent counters each keep a five-slot window of readings, oldest in
 * slot 0 and newest in slot 4, saved as JSON in the settings store on each call. getDataUsage
 * reloads the window, appends the current reading, and returns the middle slot when it lies
 * between its older and newer neighbours. Otherwise it repairs the window and returns slot 1. A
 * reboot flag in the settings store zeroes the window and reports the last stored newest reading
 * instead.
 */
package unnamed;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUsageTracker {
    private static final String TAG = "wd5";
    private static DataUsageTracker instance;
    private static Object lock = new Object();

    /**
     * After a shift, slot 4 holds -1, which tells the next push to fill that slot in place without
     * shifting.
     */
    private long[] rx = new long[5];
    private long[] tx = new long[5];

    /**
     * Cleared at the start of getDataUsage and set by a push that filled a -1 slot; it decides how
     * an out-of-order window is repaired.
     */
    private boolean isFresh = false;

    /**
     * Drops the middle sample by moving slots 3 and 4 down into 2 and 3, while slots 0 and 1 stay;
     * for example [1,2,9,4,5] becomes [1,2,4,5,-1].
     */
    private void shiftRX() {
        for (int i = 2; i < 4; i++) {
            rx[i] = rx[i + 1];
        }
        rx[4] = -1;
    }

    private void shiftTX() {
        for (int i = 2; i < 4; i++) {
            tx[i] = tx[i + 1];
        }
        tx[4] = -1;
    }

    /**
     * The second check inside the synchronized block means concurrent first calls build only one
     * instance.
     */
    public static DataUsageTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DataUsageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the in-memory window with the stored one. With nothing stored, or with either array
     * absent, every slot takes the current counter; on a parse failure the in-memory window is
     * left as it was.
     */
    private void loadFromDatabase() {
        String jsonString = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("Mobile_data_test");
        if (TextUtils.isEmpty(jsonString)) {
            long rx = TrafficStats.getMobileRxBytes();
            long tx = TrafficStats.getMobileTxBytes();
            FileLogger.logInfoMessages(TAG, "Read from API Case 2 rx " + rx + " tx " + tx);

            for (int i = 0; i < this.rx.length; i++) {
                this.rx[i] = rx;
                this.tx[i] = tx;
            }
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in populating from DB");
            return;
        }
        JSONArray rxJSONarray = jsonObject.optJSONArray("rx");
        JSONArray txJSONArray = jsonObject.optJSONArray("tx");
        if (rxJSONarray == null || txJSONArray == null) {
            long rx = TrafficStats.getMobileRxBytes();
            long tx = TrafficStats.getMobileTxBytes();
            FileLogger.logInfoMessages(TAG, "Read from API Case 3 rx " + rx + " tx " + tx);
            for (int i = 0; i < this.rx.length; i++) {
                this.rx[i] = rx;
                this.tx[i] = tx;
            }
            return;
        }
        // optLong yields 0 for a missing or non-numeric entry, and slots past the stored array's
        // length keep their old values.
        for (int i = 0; i < rxJSONarray.length(); i++) {
            this.rx[i] = rxJSONarray.optLong(i);
        }
        for (int i = 0; i < txJSONArray.length(); i++) {
            this.tx[i] = txJSONArray.optLong(i);
        }
    }

    private void saveToDatabase() {
        JSONObject jsonObject = new JSONObject();
        JSONArray rxJSONarray = new JSONArray();
        for (int i = 0; i < rx.length; i++) {
            try {
                rxJSONarray.put(rx[i]);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error in populating json array rx " + rx[i]);
            }
        }
        JSONArray txJSONArray = new JSONArray();
        for (int i = 0; i < tx.length; i++) {
            try {
                txJSONArray.put(tx[i]);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error in populating json array tx " + tx[i]);
            }
        }
        try {
            jsonObject.put("rx", rxJSONarray);
            jsonObject.put("tx", txJSONArray);
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in populating in DB");
        }
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().setValue("Mobile_data_test", jsonObject.toString());
        FileLogger.logInfoMessages(TAG, "Data usage  : " + jsonObject.toString());
    }

    /**
     * Collapses both windows to their newest reading, or to zeros when that reading is negative,
     * so the next call starts from a flat window.
     */
    private void normalizeSamples() {
        if (rx[4] >= 0) {
            for (int i = 0; i < rx.length; i++) {
                rx[i] = rx[4];
            }
        } else {
            for (int i = 0; i < rx.length; i++) {
                rx[i] = 0;
            }
        }
        if (tx[4] >= 0) {
            for (int i = 0; i < tx.length; i++) {
                tx[i] = tx[4];
            }
        } else {
            for (int i = 0; i < tx.length; i++) {
                tx[i] = 0;
            }
        }
    }

    /**
     * A zero in slot 0 means an empty window, so every slot first takes the new value. Then a -1
     * in slot 4 is filled in place and sets isFresh; otherwise the window shifts left and the
     * value is appended, for example [10,20,30,40,50] plus 60 gives [20,30,40,50,60].
     */
    private void pushRXSample(long newValue) {
        if (rx[0] == 0) {
            for (int i = 0; i < 5; i++) {
                rx[i] = newValue;
            }
        }
        if (rx[4] == -1) {
            isFresh = true;
            rx[4] = newValue;
        } else {
            for (int i = 0; i < 4; i++) {
                rx[i] = rx[i + 1];
            }
            rx[4] = newValue;
        }
    }

    private void pushTXSample(long newValue) {
        if (tx[0] == 0) {
            for (int i = 0; i < 5; i++) {
                tx[i] = newValue;
            }
        }
        if (tx[4] == -1) {
            isFresh = true;
            tx[4] = newValue;
        } else {
            for (int i = 0; i < 4; i++) {
                tx[i] = tx[i + 1];
            }
            tx[4] = newValue;
        }
    }

    public TrafficSnapshot<Long> getDataUsage() {
        isFresh = false;
        loadFromDatabase();
        long rxValue = TrafficStats.getMobileRxBytes();
        long txValue = TrafficStats.getMobileTxBytes();
        FileLogger.logInfoMessages(TAG, "Read from API Case 1 rx " + rxValue, " tx " + txValue);
        final SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // The flag is cleared first so the reset happens only once. Zeroing the window makes the
        // pushes fill every slot with the current reading. The newest readings stored before the
        // reset are returned, or 0 and 0 if either was negative.
        if (settings.getBoolean("RESET_DATA_STATS_ON_REBOOT", false)) {
            settings.setBoolean("RESET_DATA_STATS_ON_REBOOT", false);
            long currentRXConsumed = rx[4];
            long currentTXConsumed = tx[4];
            for (int i = 0; i < tx.length; i++) {
                rx[i] = 0;
                tx[i] = 0;
            }
            pushRXSample(rxValue);
            pushTXSample(txValue);
            saveToDatabase();
            if (currentRXConsumed < 0 || currentTXConsumed < 0) {
                return new TrafficSnapshot<>(0L, 0L);
            }
            return new TrafficSnapshot<>(currentRXConsumed, currentTXConsumed);
        }
        pushRXSample(rxValue);
        pushTXSample(txValue);
        boolean isValid = true;
        // The nested conditionals amount to rx[0] <= rx[2], rx[1] <= rx[2], rx[2] <= rx[3] and
        // rx[2] <= rx[4]. The innermost branch passes the earlier isValid through, so the tx check
        // below is ANDed with this result.
        isValid = rx[2] >= rx[0] ?
                rx[2] >= rx[1] ? rx[2] <= rx[3] ?
                        rx[2] <= rx[4] ? isValid : false : false : false : false;

        isValid = tx[2] >= tx[0] ?
                tx[2] >= tx[1] ? tx[2] <= tx[3] ?
                        tx[2] <= tx[4] ? isValid : false : false : false : false;

        if (!isValid) {
            FileLogger.logInfoMessages(TAG, "Rx : " + Arrays.toString(rx) + "Tx :" + Arrays.toString(tx));
            // A window just refilled from -1 is flattened; otherwise the middle reading is dropped
            // and slot 4 is left at -1 for the next push.
            if (!isFresh) {
                shiftRX();
                shiftTX();
            } else {
                normalizeSamples();
            }
            saveToDatabase();
            FileLogger.logInfoMessages(TAG, "Error case occurred RX : " + rx[2] + "TX : " + tx[2]);
            // Falls back to slot 1. After a shift, that is the reading before the dropped one;
            // after flattening, it equals the newest reading, or 0.
            return new TrafficSnapshot<>(rx[1], tx[1]);
        }
        saveToDatabase();
        FileLogger.logInfoMessages(TAG, "RX : " + rx[2] + "TX : " + tx[2]);
        // On a consistent window the result lags the newest reading by two calls.
        return new TrafficSnapshot<>(rx[2], tx[2]);
    }

}
