/*
 * Turns the current battery snapshot into a JSON upload string holding only the fields that need
 * sending. buildUploadPayload reads the stored values and parses them into a previous BatteryInfo,
 * or null when nothing is stored. collectChangedValues then compares the two by field category
 * (STATIC, SEMI_DYNAMIC, DYNAMIC) and copies whole categories into a flat map. buildPayloadJson
 * serializes that map with Gson. The stored snapshot is only read here, never written.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BatteryPayloadBuilder {

  // class constants
  private static final String TAG = "g70";

  // dependencies
  private final BatteryInfoStore previousStore;
  private final BatteryHealthTracker.Config config;

  public BatteryPayloadBuilder(BatteryInfoStore previousStore, BatteryHealthTracker.Config config) {
    this.previousStore = previousStore;
    this.config = config;
  }

  private void addDynamicValues(Map<String, String> payload, BatteryInfo currBatteryInfo) {
    for (BatteryField field : BatteryField.values()) {
      if (field.getCategory() == BatteryFieldType.DYNAMIC) {
        String key = field.getValue();
        String value = getValueFor(key, currBatteryInfo);
        if (value != null) payload.put(key, value);
      }
    }
  }

  private void addSemiDynamicValues(Map<String, String> payload, BatteryInfo currBatteryInfo) {
    for (BatteryField field : BatteryField.values()) {
      if (field.getCategory() == BatteryFieldType.SEMI_DYNAMIC) {
        String key = field.getValue();
        String value = getValueFor(key, currBatteryInfo);
        if (value != null) payload.put(key, value);
      }
    }
  }

  private void addStaticValues(Map<String, String> payload, BatteryInfo currBatteryInfo) {
    for (BatteryField field : BatteryField.values()) {
      if (field.getCategory() == BatteryFieldType.STATIC) {
        String key = field.getValue();
        String value = getValueFor(key, currBatteryInfo);
        if (value != null) payload.put(key, value);
      }
    }
  }

  /**
   * Every key goes to the top level except batteryHealthChangeTimestamp, which is moved under
   * "additionalDetails". So {batteryLevel, batteryHealthChangeTimestamp} becomes
   * {"batteryLevel":..., "additionalDetails":{"batteryHealthChangeTimestamp":...}}. An exception
   * is logged and the partly filled map is still serialized.
   */
  private String buildPayloadJson(Map<String, String> changedData) {
    Map<String, Object> mJsonPayload = new HashMap<>();
    Map<String, String> additionalDetails = new HashMap<>();
    String batteryHealthChangeTimestamp = null;
    try {
      for (Map.Entry<String, String> stringEntry : changedData.entrySet()) {
        String key = stringEntry.getKey();
        String value = stringEntry.getValue();
        if (TextUtils.equals("batteryHealthChangeTimestamp", key)) {
          batteryHealthChangeTimestamp = value;
          additionalDetails.put("batteryHealthChangeTimestamp", value);
        } else {
          mJsonPayload.put(key, value);
        }
      }
    } catch (Exception e) {
      Logger2.error(TAG, e, "BP: Exception while building batteryPayload");
    }

    // An empty timestamp is dropped entirely, since it was kept out of the top level and the
    // nested map is attached only when non-empty.
    if (batteryHealthChangeTimestamp != null && !batteryHealthChangeTimestamp.isEmpty()) {
      mJsonPayload.put("additionalDetails", additionalDetails);
    }

    Gson gson = new Gson();
    String payload = gson.toJson(mJsonPayload);

    return payload;
  }

  /**
   * This is a tiered decision. If sendAllValues is set, or any static value changed, all three
   * categories are copied. Otherwise, a semi-dynamic change copies semi-dynamic plus dynamic
   * values. Otherwise, a crossed level threshold or a temperature change copies only dynamic
   * values. Otherwise the map stays empty. A null previous snapshot counts as a static change.
   */
  private Map<String, String> collectChangedValues(
      boolean sendAllValues, BatteryInfo currBatteryInfo, BatteryInfo prevBatteryInfo) {
    Map<String, String> changedData = new HashMap<>();

    boolean staticValuesChanged = hasStaticChanges(currBatteryInfo, prevBatteryInfo);
    if (!sendAllValues && !staticValuesChanged) {
      boolean semiDynamicValuesChanged = hasSemiDynamicChanges(currBatteryInfo, prevBatteryInfo);
      if (semiDynamicValuesChanged) {
        addSemiDynamicValues(changedData, currBatteryInfo);
        addDynamicValues(changedData, currBatteryInfo);
      } else {
        boolean batteryLevelThresholdCrossed =
            BatteryInfoUtils.isBatteryLevelThresholdCrossed(currBatteryInfo, prevBatteryInfo);
        if (batteryLevelThresholdCrossed
            || BatteryInfoUtils.isTemperatureChanged(currBatteryInfo, prevBatteryInfo)) {
          addDynamicValues(changedData, currBatteryInfo);
        }
      }
    } else {
      addStaticValues(changedData, currBatteryInfo);
      addSemiDynamicValues(changedData, currBatteryInfo);
      addDynamicValues(changedData, currBatteryInfo);
    }
    return changedData;
  }

  /**
   * Keys must match BatteryField.getValue strings. A key missing from the switch, or a null info,
   * gives null, and the add* methods then omit that field.
   */
  private String getValueFor(String key, BatteryInfo info) {
    if (info == null) {
      return null;
    }
    switch (key) {
      case "temperature":
        return info.getTemperature();
      case "batteryHealth":
        return info.getBatteryHealth();
      case "technology":
        return info.getTechnology();
      case "powerSaverMode":
        return info.getPowerSaverMode();
      case "partNumber":
        return info.getPartNumber();
      case "manufactureDate":
        return info.getManufactureDate();
      case "batteryHealthChangeTimestamp":
        return info.getBatteryHealthChangeTimestamp();
      case "timeRemainToFull":
        return info.getTimeRemainToFull();
      case "batteryLevel":
        return info.getBatteryLevel();
      case "cycleCount":
        return info.getCycleCount();
      case "scale":
        return info.getScale();
      case "batterySerialNumber":
        return info.getBatterySerialNumber();
      case "chargingStatus":
        return info.getChargingStatus();
      default:
        return null;
    }
  }

  /**
   * Returns true on the first differing field. TextUtils.equals treats two nulls as equal, so a
   * field absent in both snapshots is no change.
   */
  private boolean hasSemiDynamicChanges(BatteryInfo currBatteryInfo, BatteryInfo prevBatteryInfo) {
    if (prevBatteryInfo == null) return true;
    for (BatteryField field : BatteryField.values()) {
      if (field.getCategory() == BatteryFieldType.SEMI_DYNAMIC) {
        String key = field.getValue();
        if (!TextUtils.equals(
            getValueFor(key, currBatteryInfo), getValueFor(key, prevBatteryInfo))) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean hasStaticChanges(BatteryInfo currBatteryInfo, BatteryInfo prevBatteryInfo) {
    if (prevBatteryInfo == null) return true;
    for (BatteryField field : BatteryField.values()) {
      if (field.getCategory() == BatteryFieldType.STATIC) {
        String key = field.getValue();
        if (!TextUtils.equals(
            getValueFor(key, currBatteryInfo), getValueFor(key, prevBatteryInfo))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns null, not an empty JSON object, when nothing needs uploading.
   */
  public String buildUploadPayload(boolean sendAllValues, BatteryInfo currentInfo) {
    Map<String, String> prevMapData = previousStore.getStoredValues();
    BatteryInfo previousInfo =
        (prevMapData == null || prevMapData.isEmpty())
            ? null
            : BatteryInfoUtils.parseBatteryInfo(prevMapData);

    // Runs before collectChangedValues, so any update it makes to currentInfo is part of the
    // comparison and the payload.
    BatteryInfoUtils.updateBatteryHealthTimestamp(currentInfo, previousInfo, config);

    Map<String, String> changedData = collectChangedValues(sendAllValues, currentInfo, previousInfo);
    if (!changedData.isEmpty()) {
      Logger2.debug(TAG, "BP: Battery upload data is available");
      return buildPayloadJson(changedData);
    }
    return null;
  }
}
