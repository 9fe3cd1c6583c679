/*
 * Holds one exact alarm's action, request code, payload, extras, key, trigger time and enabled
 * flag. It has plain getters and setters, plus Gson helpers that convert the extras between JSON
 * and a map.
 */
package com.zalrenex.maas360.android.control.container.exactalarms;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ExactAlarmSchedule {
    private String action;
    private int requestCode;
    private String payload;
    private Map<String, String> extras;
    private String alarmKey;
    private long triggerTime;

    /**
     * Stored as an int, and isEnabled treats only 1 as enabled, so 0, 2 and -1 all read as
     * disabled.
     */
    private int enabledFlag;

    /**
     * Returns a new map parsed from the JSON and leaves the extras field unchanged. Null or empty
     * input gives null from Gson, and malformed JSON throws.
     */
    public HashMap<String, String> parseExtras(String extras) {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        return gson.fromJson(extras, type);
    }

    public String getAction() {
        return action;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getPayload() {
        return payload;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * When extras is null, Gson writes the four-character string "null".
     */
    public String extrasToJson() {
        return new Gson().toJson(extras);
    }

    public String getAlarmKey() {
        return alarmKey;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public boolean isEnabled() {
        return enabledFlag == 1;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setAlarmKey(String alarmKey) {
        this.alarmKey = alarmKey;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }
}
