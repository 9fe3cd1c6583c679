package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class BatteryInfoUtils {
	private static final String TAG = "k70";
	
	/**
	 * Builds a BatteryInfo object from the given key/value data
	 *
	 * @param batteryInfoData
	 *
	 * @return batteryInfo object
	 */
	public static BatteryInfo parseBatteryInfo(Map<String, String> batteryInfoData) {
		// Keys missing from the map leave the matching field null. The map itself must not be
		// null.
		BatteryInfo batteryInfo = new BatteryInfo();
		batteryInfo.setBatteryHealth(batteryInfoData.get("batteryHealth"));
		batteryInfo.setBatteryLevel(batteryInfoData.get("batteryLevel"));
		batteryInfo.setPowerSaverMode(batteryInfoData.get("powerSaverMode"));
		batteryInfo.setChargingStatus(batteryInfoData.get("chargingStatus"));
		batteryInfo.setCycleCount(batteryInfoData.get("cycleCount"));
		batteryInfo.setScale(batteryInfoData.get("scale"));
		batteryInfo.setTimeRemainToFull(batteryInfoData.get("timeRemainToFull"));
		batteryInfo.setTechnology(batteryInfoData.get("technology"));
		batteryInfo.setPartNumber(batteryInfoData.get("partNumber"));
		batteryInfo.setBatterySerialNumber(batteryInfoData.get("batterySerialNumber"));
		batteryInfo.setManufactureDate(batteryInfoData.get("manufactureDate"));
		batteryInfo.setTemperature(batteryInfoData.get("temperature"));
		batteryInfo.setBatteryHealthChangeTimestamp(batteryInfoData.get("batteryHealthChangeTimestamp"));
		return batteryInfo;
	}

	/**
	 * Checks to see if any battery level threshold is crossed
	 *
	 * @param newBatteryInfo
	 * @param oldBatteryInfo
	 *
	 * @return true if threshold is crossed else false.
	 */
	public static boolean isBatteryLevelThresholdCrossed(BatteryInfo newBatteryInfo, BatteryInfo oldBatteryInfo) {
		// No previous info or no new level counts as crossed. The old level must then be non-null,
		// since Integer.parseInt(null) throws NumberFormatException.
		if (oldBatteryInfo==null || newBatteryInfo.getBatteryLevel() == null) {
			return true;
		} else {
			int newBatteryLevel = Integer.parseInt(newBatteryInfo.getBatteryLevel());
			int oldBatteryLevel = Integer.parseInt(oldBatteryInfo.getBatteryLevel());

			// Levels fall into bands: below 0, 0–4, 5–19, 20–49, 50–79, and 80 or more. True
			// exactly when old and new sit in different bands, e.g. 81→79 true, 79→51 false, 3→-1
			// true.
			if (newBatteryLevel < 0 && oldBatteryLevel >= 0 || oldBatteryLevel < 0 && newBatteryLevel >= 0
					|| newBatteryLevel >= 80.0 && oldBatteryLevel < 80.0 || (newBatteryLevel >= 50.0 && newBatteryLevel < 80.0)
					&& (oldBatteryLevel < 50.0 || oldBatteryLevel >= 80.0)
					|| (newBatteryLevel >= 20.0 && newBatteryLevel < 50.0)
					&& (oldBatteryLevel < 20.0 || oldBatteryLevel >= 50.0)
					|| (newBatteryLevel >= 5.0 && newBatteryLevel < 20.0)
					&& (oldBatteryLevel < 5.0 || oldBatteryLevel >= 20.0)
					|| (newBatteryLevel < 5.0) && oldBatteryLevel >= 5.0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares latest battery temperature and last reported battery temperature and returns true if they differ
	 * by at least the threshold, or if there is nothing to compare against.
	 * @param newBatteryInfo
	 * @param oldBatteryInfo
	 * @return
	 */
	public static boolean isTemperatureChanged(BatteryInfo newBatteryInfo, BatteryInfo oldBatteryInfo) {
		boolean temperatureChanged = true;
		// No previous info or no new temperature counts as changed. The old temperature must then
		// be non-null, since Float.parseFloat(null) throws NullPointerException.
		if(oldBatteryInfo != null && newBatteryInfo.getTemperature() != null) {
			float newBatteryTemp = Float.parseFloat(newBatteryInfo.getTemperature());
			float oldBatteryTemp = Float.parseFloat(oldBatteryInfo.getTemperature());

			// compare new temperature and old temperature (latest reported temperature). Report only if there is a major change.
			temperatureChanged = Math.abs(newBatteryTemp - oldBatteryTemp) >= 10.0F;
			if (temperatureChanged) {
				// temperature changed, log it.
				FileLogger.logInfoMessages(TAG, "BP: Battery Temperature change from " + oldBatteryTemp + " to " + newBatteryTemp);
			}
		}
		return temperatureChanged;
	}

	/**
	 * Returns true if battery monitoring is enabled else false
	 *
	 * @return boolean
	 */
	public static boolean isBatteryMonitoringEnabled(){
	    AfwSettings settings = AppComponent.getInstance().getAfwConfig().getAfwSettings();
		return settings.isBatteryMonitoringEnabled();
	}

	/**
	 * Sets the new info's health-change timestamp. It carries the old timestamp forward until the
	 * health value differs.
	 */
	public static void updateBatteryHealthTimestamp(BatteryInfo newBatteryInfo, BatteryInfo oldBatteryInfo , BatteryHealthTracker.ChangeTimestamp batteryHealthTimestamp) {
		//If oldBatteryInfo is null or oldBatteryInfo.getBatteryHealth() is null, then set the value to -1 for newBatteryInfo
		if(oldBatteryInfo==null || oldBatteryInfo.getBatteryHealth()==null) {
			newBatteryInfo.setBatteryHealthChangeTimestamp("-1");
			return;
		}
		// TextUtils.equals treats two nulls as equal. A null new health against a non-null old one
		// counts as a change.
		if(!TextUtils.equals(newBatteryInfo.getBatteryHealth() , oldBatteryInfo.getBatteryHealth())) {
		   //Battery Health has changed, so add the new time stamp for the change
			String currBatteryHealthTimeStamp = batteryHealthTimestamp.getCurrentTimestamp();
			newBatteryInfo.setBatteryHealthChangeTimestamp(currBatteryHealthTimeStamp);
			FileLogger.logInfoMessages(TAG, "Battery Health Changed. Adding TimeStamp as "+currBatteryHealthTimeStamp);
		} else {
		   //Battery Health is same, so newBatteryInfo battery health timestamp same as that of oldBatteryInfo battery health timestamp
		   newBatteryInfo.setBatteryHealthChangeTimestamp(oldBatteryInfo.getBatteryHealthChangeTimestamp());
		}
	}
}
