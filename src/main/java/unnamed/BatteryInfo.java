/*
 * Mutable bean that holds battery readings, all as strings with no parsing or validation. Each
 * field is set by its own setter and read back through a getter, toString or toMap. toMap turns
 * the current values into a map keyed by field name, so a caller can pass on or log every reading
 * without calling each getter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BatteryInfo {

    /**
     * Every field stays null until its setter is called, and nothing here supplies a default or
     * checks the format, so values such as level or temperature are whatever text the caller
     * passed in.
     */
    private String batteryHealth;
    private String batteryLevel;
    private String powerSaverMode;
    private String chargingStatus;
    private String cycleCount;
    private String scale;
    private String timeRemainToFull;
    private String technology;
    private String partNumber;
    private String batterySerialNumber;
    private String manufactureDate;
    private String temperature;
    private String batteryHealthChangeTimestamp;

    /**
     * Builds a new HashMap on each call, so changing the returned map does not alter this object.
     * HashMap accepts null values, so an unset field still appears as a key mapped to null, and a
     * caller checking for a reading must test the value, not containsKey.
     */
    public Map<String, String> toMap() {
        Map<String, String> batteryInfoMap = new HashMap<String, String>();
        // The thirteen keys below repeat the field names exactly, so renaming a field does not
        // change its key unless the string here is edited as well.
        batteryInfoMap.put("batteryHealth", batteryHealth);
        batteryInfoMap.put("batteryLevel", batteryLevel);
        batteryInfoMap.put("powerSaverMode", powerSaverMode);
        batteryInfoMap.put("chargingStatus", chargingStatus);
        batteryInfoMap.put("cycleCount", cycleCount);
        batteryInfoMap.put("scale", scale);
        batteryInfoMap.put("timeRemainToFull", timeRemainToFull);
        batteryInfoMap.put("technology", technology);
        batteryInfoMap.put("partNumber", partNumber);
        batteryInfoMap.put("batterySerialNumber", batterySerialNumber);
        batteryInfoMap.put("manufactureDate", manufactureDate);
        batteryInfoMap.put("temperature", temperature);
        batteryInfoMap.put("batteryHealthChangeTimestamp", batteryHealthChangeTimestamp);

        return batteryInfoMap;
    }

    public String getBatteryHealth() {
        return this.batteryHealth;
    }

    public String getBatteryHealthChangeTimestamp() {
        return this.batteryHealthChangeTimestamp;
    }

    public String getBatteryLevel() {
        return this.batteryLevel;
    }

    public String getBatterySerialNumber() {
        return this.batterySerialNumber;
    }

    public String getChargingStatus() {
        return this.chargingStatus;
    }

    public String getCycleCount() {
        return this.cycleCount;
    }

    public String getManufactureDate() {
        return this.manufactureDate;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public String getPowerSaverMode() {
        return this.powerSaverMode;
    }

    public String getScale() {
        return this.scale;
    }

    public String getTechnology() {
        return this.technology;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getTimeRemainToFull() {
        return this.timeRemainToFull;
    }

    /**
     * Setters store the argument as given, including null, which then shows up as a null map value
     * in toMap.
     */
    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public void setBatteryHealthChangeTimestamp(String batteryHealthChangeTimestamp) {
        this.batteryHealthChangeTimestamp = batteryHealthChangeTimestamp;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatterySerialNumber(String batterySerialNumber) {
        this.batterySerialNumber = batterySerialNumber;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setCycleCount(String cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, so a null field prints as 'null' and looks the same
        // as the string "null".
        return "BatteryInfo{batteryHealth='" + this.batteryHealth + "\', batteryLevel='" + this.batteryLevel + "\', powerSaverMode='" + this.powerSaverMode + "\', chargingStatus='" + this.chargingStatus + "\', cycleCount='" + this.cycleCount + "\', scale='" + this.scale + "\', timeRemainToFull='" + this.timeRemainToFull + "\', technology='" + this.technology + "\', partNumber='" + this.partNumber + "\', batterySerialNumber='" + this.batterySerialNumber + "\', manufactureDate='" + this.manufactureDate + "\', temperature='" + this.temperature + "\', batteryHealthChangeTimestamp='" + this.batteryHealthChangeTimestamp + "\'}";
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPowerSaverMode(String powerSaverMode) {
        this.powerSaverMode = powerSaverMode;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTimeRemainToFull(String timeRemainToFull) {
        this.timeRemainToFull = timeRemainToFull;
    }
}
