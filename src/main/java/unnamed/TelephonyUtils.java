/*
 * Static telephony and time helpers. Carrier name and subscriber id read the active subscription
 * in SIM slot 0 through a SubscriptionManager that is fetched once, and fall back to an empty
 * string. The GMT helpers turn epoch milliseconds into strings and Calendars. Roaming state comes
 * from a NetworkStats bucket or, when the bucket is undecided, from the stored DeviceNetworkInfo.
 * That DeviceNetworkInfo is built at class load from ControlApplication.getInstance(), so the
 * application must exist before this class is first used.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TelephonyUtils {
	private static final String TAG = "do6";
	private static final DeviceNetworkInfo settings = new DeviceNetworkInfo(
			ControlApplication.getInstance());

	public static String getStoredString() {
		return settings.getMobileCountryCode();
	}
    private static SubscriptionManager subscriptionManager = null;
    private static final Object lock = new Object();

	public static String getCarrierName() {
		String providerName = "";
		try {
		    // Only SIM slot 0 is queried; a missing subscription or any exception yields "" rather
		    // than null.
		    SubscriptionInfo subscriptionInfo = getSubscriptionManager().getActiveSubscriptionInfoForSimSlotIndex(0);
            if (subscriptionInfo != null) {
                providerName = subscriptionInfo.getDisplayName().toString();
            }
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying carrier name");
		}
		return providerName;
	}

    public static String getSubscriberId() {
	    String subcriberId = "";
	        try {
                SubscriptionInfo subscriptionInfo = getSubscriptionManager().getActiveSubscriptionInfoForSimSlotIndex(0);
                if (subscriptionInfo != null) {
                    // The id comes from SimImsiProvider, keyed by slot 0's subscription id.
                    subcriberId = SimImsiProvider.getSecondarySimImsi(subscriptionInfo.getSubscriptionId());
                }
            } catch (Exception ex) {
	            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying subscriber id");
            }
		return subcriberId;
	}

	/**
	 * Shifts the instant to GMT wall-clock time by formatting it in GMT, reparsing that text in
	 * the default zone, and formatting the result. Example: in a UTC+2 zone, 10:00 GMT formats as
	 * "10:00:00" and reparses as 10:00 local, which is 08:00 GMT. Any exception returns null.
	 */
	public static String formatGmtTime(long timeInMilliseconds) {
		String formattedTime = null;
		try {
			SimpleDateFormat gmtFormatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			gmtFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			SimpleDateFormat timeFormatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String convertedTimeInString = gmtFormatter.format(new Date(
					timeInMilliseconds));

			Date gmtTime = timeFormatter.parse(convertedTimeInString);
			Timestamp timestamp = new Timestamp(gmtTime.getTime());

			formattedTime = DeviceUtils2.formatTimestampWithPattern(timestamp,
					"yyyy-MM-dd HH:mm:ss");
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(TAG, ex,
					"Error in getting current time in GMT");
		}

		return formattedTime;
	}

	public static Calendar toGmtCalendar(long timeInMillis) {
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		date.setTimeInMillis(timeInMillis);
		return date;
	}

	/**
	 * Returns a calendar instance representing a date in GMT set to the start of
	 * the day (00:00:00 with milliseconds of 1)
	 * 
	 * @param timeInMillis
	 *            the long timestamp
	 * @return the resulting calendar
	 */
	public static Calendar toGmtDayStart(long timeInMillis) {
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		date.setTimeInMillis(timeInMillis);
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 1);
		return date;
	}

	public static boolean isSameDay(long date1, long date2) {
		boolean isSameDay = false;
		// Only times less than 24 hours apart can match, and then only the GMT day of month is
		// compared. Example: 23:00 on the 5th and 01:00 on the 6th are 2 hours apart but give days
		// 5 and 6, so the result is false.
		if (Math.abs(date1 - date2) < (24 * 60 * 60 * 1000)) {
			Calendar date1Calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT"));
			date1Calendar.setTimeInMillis(date1);
			int date1DayOfMonth = date1Calendar.get(Calendar.DAY_OF_MONTH);

			Calendar date2Calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT"));
			date2Calendar.setTimeInMillis(date2);
			int date2DayOfMonth = date2Calendar.get(Calendar.DAY_OF_MONTH);
			if (date1DayOfMonth == date2DayOfMonth) {
				isSameDay = true;
			}
		}

		return isSameDay;
	}

    private static SubscriptionManager getSubscriptionManager() {
        // Cached after the first lookup; the null check is repeated inside the lock so a thread
        // that waited on it skips a second lookup.
        if (subscriptionManager == null) {
            synchronized (lock) {
                if (subscriptionManager == null) {
                    subscriptionManager = (SubscriptionManager) ControlApplication.getInstance().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                }
            }
        }
        return subscriptionManager;
    }

    public static String getRoamingState(NetworkStats.Bucket bucket) {
        String roamingState;
        int roaming = bucket.getRoaming();

        // ROAMING_YES and ROAMING_NO decide directly; any other value, such as ROAMING_ALL, uses
        // the stored setting, where anything but "yes", null included, means in network.
        if (roaming == NetworkStats.Bucket.ROAMING_YES) {
            roamingState = "ROAMING";
        } else if (roaming == NetworkStats.Bucket.ROAMING_NO) {
            roamingState = "IN_NETWORK";
        } else if ("yes".equals(settings.getNetworkRoaming())) {
            // Roaming state unknown from the bucket, fall back to the stored value
            roamingState = "ROAMING";
        } else {
            roamingState = "IN_NETWORK";
        }
        return roamingState;
    }
}
