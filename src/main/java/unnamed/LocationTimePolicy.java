/*
 * Enforces a location and time-of-day policy for the current policy persona. It reads location ids
 * and a day-flag time window from the policy data store, works out whether the device is inside an
 * allowed window and checked in to a listed zone, and forces reauthentication when a check fails.
 * The flags locationRestricted and timeRestricted are true when the device complies, and
 * isCompliant needs both. refresh loads the persona id, then the locations, then the time data
 * through reset, which also schedules a broadcast for one minute after the window ends. A single
 * lazily created instance does this loading in its constructor, and clear drops it so the next
 * getInstance reloads.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationTimePolicy implements DeviceStateHandler {
   private static final String TAG = "s25";
   private static DeviceStateHandler instance;
   /**
    * Today's window bounds as first computed by loadTimeData, before checkTimeWindow shifts either
    * one by a day. They are static, so they survive clear, and isDayApplicable compares them to
    * detect a window that spans midnight.
    */
   private static long policyStartTime = 0L;
   private static long policyEndTime = 0L;
   private String policyPersonaId;
   private String dayNames;
   private List<String> locationIds;
   private List<String> locationNames;
   /**
    * Bit mask of days, Sunday 1 through Saturday 64, in the same form that getCurrentDayFlag
    * returns.
    */
   private int applicableDays;
   private String startTime;
   private String endTime;
   /**
    * Window bounds in epoch millis for today; checkTimeWindow may move either one by a day.
    */
   private long startTimeMillis;
   private long endTimeMillis;
   /**
    * Time of the last window evaluation; isEnabled re-evaluates when the window start has passed
    * since then.
    */
   private long lastRefreshedTime;
   /**
    * True means compliant: the device is in an allowed zone, or there is no location rule to
    * check.
    */
   private boolean locationRestricted;
   private boolean timeRestricted;
   private boolean timeDataAvailable;

   /**
    * Construction loads all policy data, and through reset it may already force reauthentication
    * or schedule a broadcast.
    */
   private LocationTimePolicy() {
      this.refresh();
   }

   private Date parseTime(String time) {
      Date res = null;

      try {
         // Parses 24-hour "HH:mm" text, and toCalendar uses only its time fields; text that does
         // not parse is logged and gives null.
         res = (new SimpleDateFormat("HH:mm")).parse(time);
      } catch (ParseException e) {
         FileLogger.logInfoWithDetails(TAG, e, "Exception occured while parsing time hence returning true as its is not a valid time" + time);
      }

      return res;
   }

   private Calendar toCalendar(String hourMinutes) {
      Calendar passedCal = Calendar.getInstance();
      passedCal.setTime(this.parseTime(hourMinutes));
      // Fields 10, 11, 12 and 9 are Calendar.HOUR, HOUR_OF_DAY, MINUTE and AM_PM, so the result is
      // today at the given time, with seconds and millis kept from now. For example, "21:30" gives
      // today at 21:30.
      Calendar calendar = Calendar.getInstance();
      calendar.set(10, passedCal.get(10));
      calendar.set(11, passedCal.get(11));
      calendar.set(12, passedCal.get(12));
      calendar.set(9, passedCal.get(9));
      return calendar;
   }

   private void loadTimeData() {
      // A disabled policy, missing data and bad JSON all count as time-compliant with no window
      // available.
      if (!this.isPolicyEnabled()) {
         this.timeDataAvailable = false;
         this.timeRestricted = true;
      } else {
         String timeData = this.getTimeData();
         if (timeData == null) {
            FileLogger.logInfoMessages(TAG, new String[]{"No time data is available . hence returning"});
            this.timeDataAvailable = false;
            this.timeRestricted = true;
         } else {
            try {
               JSONObject timeJson = new JSONObject(timeData);
               this.applicableDays = timeJson.getInt("day");
               this.startTime = timeJson.getString("startTime");
               // The key is read exactly as "endTIme"; a missing key throws JSONException, which
               // is handled below.
               this.endTime = timeJson.getString("endTIme");
               this.timeDataAvailable = true;
               this.startTimeMillis = this.toCalendar(this.startTime).getTime().getTime();
               this.endTimeMillis = this.toCalendar(this.endTime).getTime().getTime();
               // The static copies keep today's unshifted bounds, because checkTimeWindow may move
               // the instance fields by a day.
               policyStartTime = this.startTimeMillis;
               policyEndTime = this.endTimeMillis;
               this.dayNames = this.dayFlagsToNames(this.applicableDays);
               this.timeRestricted = this.checkTimeWindow(this.applicableDays, this.startTimeMillis, this.endTimeMillis);
            } catch (JSONException e) {
               FileLogger.logInfoWithDetails(TAG, e, "Exception occured while parsing time json data");
               this.timeDataAvailable = false;
               this.timeRestricted = true;
            }
         }
      }

   }

   private void checkLocation() {
      // Each branch here sets locationRestricted to true; when the checked-in zone is not a listed
      // id, the false set in loadLocations stays.
      if (!ConfigManager.getInstance().hasLocationData()) {
         FileLogger.logInfoMessages(TAG, new String[]{" Return as no geo/wifi location data is available"});
         this.locationRestricted = true;
      } else {
         ProximityZone currentZone = ConfigManager.getInstance().getCheckedInZone();
         if (currentZone == null) {
            FileLogger.logInfoMessages(TAG, new String[]{"No Location checked in right now"});
            this.locationRestricted = true;
         } else if (this.locationIds.contains(currentZone.getProximityId())) {
            FileLogger.logInfoMessages(TAG, new String[]{"Current checked in to location ", currentZone.getProximityId()});
            this.locationRestricted = true;
         }

      }
   }

   // Schedules a check one minute after the end of the time window
   private void scheduleDeactivation() {
      FileLogger.logInfoMessages(TAG, new String[]{" scheduele pending intent to deactivate apps"});
      long currentMillis = this.currentTimeMillis();
      // Example: an end of 18:00 with now at 17:30 gives 1,800,000 + 60,000 = 1,860,000 ms. This
      // uses the possibly shifted end, so an overnight window schedules for tomorrow's end.
      long endTimeInterval = this.endTimeMillis - currentMillis + 60000L;
      // If more than a minute has passed since the end, the interval is not positive and nothing
      // is scheduled.
      if (endTimeInterval > 0L) {
         FileLogger.logInfoMessages(TAG, new String[]{" Create pending intent after " + endTimeInterval});
         IntentScheduler.scheduleElapsedBroadcast(ControlApplication.getInstance(), endTimeInterval, "ACTION_CHECK_DEVICE_TIME_APPLICABILITY", ScheduledEventReceiver.class);
      } else {
         FileLogger.logInfoMessages(TAG, new String[]{"Returning as intent time is not correct " + endTimeInterval});
      }
   }

   private boolean isDayApplicable(int day) {
      // Example: for a 22:00–06:00 window on Monday only (2), on Tuesday (4) the Monday bit is not
      // in the Tuesday flag, but the end is before the start, so the previous-day check passes.
      return (this.applicableDays & day) > 0 ? true : (policyEndTime < policyStartTime ? this.matchesDayFlag(day) : false);
   }

   // Whether the day before the given day flag is applicable, for windows that span midnight
   private boolean matchesDayFlag(int day) {
      int previousDay;
      // Sunday (1) wraps back to Saturday (64); a value that is not a single day flag maps to 0
      // and gives false.
      switch (day) {
         case 1:
            previousDay = 64;
            break;
         case 2:
            previousDay = 1;
            break;
         case 4:
            previousDay = 2;
            break;
         case 8:
            previousDay = 4;
            break;
         case 16:
            previousDay = 8;
            break;
         case 32:
            previousDay = 16;
            break;
         case 64:
            previousDay = 32;
            break;
         default:
            previousDay = 0;
      }

      return (this.applicableDays & previousDay) > 0;
   }

   private boolean isPolicyEnabled() {
      return ControlApplication.instance.getSettings().getPolicyConfig().isEnabled();
   }

   private boolean isInRange(long startTime, long endTime, long currentTime) {
      // Both bounds are inclusive.
      return currentTime >= startTime && currentTime <= endTime;
   }

   private boolean checkTimeWindow(int applicableDays, long startTimeMilliSeconds, long endTimeMilliSeconds) {
      int currentDay = this.getCurrentDayFlag();
      // The evaluation time is stored first so that isEnabled can tell whether the window opened
      // after this check.
      this.lastRefreshedTime = this.currentTimeMillis();
      FileLogger.logInfoMessages(TAG, new String[]{"Device day is " + currentDay + " json day is " + applicableDays});
      if (endTimeMilliSeconds < startTimeMilliSeconds) {
         // The window spans midnight: move the start back or the end forward by a day
         FileLogger.logInfoMessages(TAG, new String[]{"end time is less than start time"});
         Calendar cal;
         // Trace for 22:00–06:00 on Monday only: at Monday 23:00 the end moves to Tuesday 06:00
         // and the time is in range. At Monday 03:00 the Sunday bit is unset, so the end moves
         // forward and 03:00 falls before the 22:00 start, giving false.
         if ((applicableDays & currentDay) > 0) {
            // Being before today's start with the previous day applicable means the time is in the
            // tail of yesterday's window, so the start moves back a day.
            if (this.lastRefreshedTime < this.startTimeMillis && this.matchesDayFlag(currentDay)) {
               FileLogger.logInfoMessages(TAG, new String[]{"last refreshed time  is less than start time"});
               cal = this.toCalendar(this.startTime);
               // Field 6 is Calendar.DAY_OF_YEAR, so this moves the bound by exactly one day.
               cal.add(6, -1);
               this.startTimeMillis = cal.getTime().getTime();
            } else {
               cal = this.toCalendar(this.endTime);
               cal.add(6, 1);
               this.endTimeMillis = cal.getTime().getTime();
            }
         } else {
            // Today is not applicable, so only the tail of yesterday's window can count; at
            // Tuesday 03:00 in the example the range becomes Monday 22:00 to Tuesday 06:00, and
            // the time is in range.
            if (!this.matchesDayFlag(currentDay)) {
               return false;
            }

            cal = this.toCalendar(this.startTime);
            cal.add(6, -1);
            this.startTimeMillis = cal.getTime().getTime();
         }
      } else if ((applicableDays & currentDay) <= 0) {
         return false;
      }

      FileLogger.logInfoMessages(TAG, new String[]{" startTimeMilliSeconds " + this.startTimeMillis, " endTimeMilliSeconds " + this.endTimeMillis, " lastRefreshedTime " + this.lastRefreshedTime});
      // Compares the instance fields, which may have just been shifted, rather than the
      // parameters.
      return this.isInRange(this.startTimeMillis, this.endTimeMillis, this.lastRefreshedTime);
   }

   private long currentTimeMillis() {
      return (new Date()).getTime();
   }

   private void loadLocations() {
      // Starts as non-compliant; every path below sets it to true except a JSON error or a zone
      // mismatch in checkLocation.
      this.locationRestricted = false;
      if (!this.isPolicyEnabled()) {
         this.locationRestricted = true;
      } else {
         String jsonData = ControlApplication.getInstance().getSettingsManager().getPolicyDataStore().getPolicyData("location", this.policyPersonaId);
         if (jsonData != null && !jsonData.isEmpty()) {
            try {
               JSONArray locations = new JSONArray(jsonData);
               List<String> ids = null;
               // An empty array leaves ids null, so locationIds becomes null.
               if (locations.length() > 0) {
                  ids = new ArrayList<>();

                  for(int i = 0; i < locations.length(); ++i) {
                     JSONObject location = locations.getJSONObject(i);
                     String id = location.getString("_id");
                     ids.add(id);
                  }
               }

               this.locationIds = ids;
               // apply resolves the zone names before checkLocation compares the checked-in zone
               // against the ids.
               this.apply();
               this.checkLocation();
            } catch (JSONException e) {
               FileLogger.logInfoWithDetails(TAG, e, "Exception occured while parsing location data");
            }
         } else {
            FileLogger.logInfoMessages(TAG, new String[]{"Location Data is empty, hence returning true"});
            this.locationRestricted = true;
         }
      }

   }

   private void loadPersonaId() {
      this.policyPersonaId = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("policy.persona.id");
   }

   private String getTimeData() {
      return ControlApplication.getInstance().getSettingsManager().getPolicyDataStore().getPolicyData("time", this.policyPersonaId);
   }

   // Sunday = 1, Monday = 2, ... Saturday = 64
   private int getCurrentDayFlag() {
      int day = Calendar.getInstance().get(7);
      // Example: DAY_OF_WEEK 4 (Wednesday) gives 2^3 = 8.
      return (int)Math.pow(2.0D, (double)(day - 1));
   }

   public static DeviceStateHandler getInstance() {
      if (instance == null) {
         instance = new LocationTimePolicy();
      }

      return instance;
   }

   private void refresh() {
      // The persona id is loaded first because both the location lookup and the time lookup are
      // keyed on it.
      this.loadPersonaId();
      this.loadLocations();
      // reset loads the time data and acts on it, so refresh may already force reauthentication.
      this.reset();
   }

   private boolean isCompliant() {
      return this.locationRestricted && this.timeRestricted;
   }

   public String dayFlagsToNames(int flag) {
      // Appends the name of each key whose bits overlap flag, in the map's iteration order, then
      // drops the trailing comma; a flag of 0 gives an empty string.
      Map<Integer, String> daysMap = SqlPolicyApplicabilityStore.getDayNamesByCode();
      Set<Integer> daysSet = daysMap.keySet();
      StringBuilder sb = new StringBuilder();
      Iterator<Integer> iterator = daysSet.iterator();

      String finalString;
      while(iterator.hasNext()) {
         Integer key = iterator.next();
         if ((key & flag) > 0) {
            finalString = daysMap.get(key);
            sb.append(finalString + ",");
         }
      }

      int lastIndex = sb.lastIndexOf(",");
      finalString = lastIndex != -1 ? sb.substring(0, lastIndex) : sb.toString();
      return finalString;
   }

   @Override
   public void start() {
      this.refresh();
      // refresh has already run reset on the time result; this step adds the location result, so a
      // time failure can call forceReauthentication from both places.
      if (!this.isCompliant()) {
         FileLogger.logInfoMessages(TAG, new String[]{"Device location/Time not compliant"});
         DeviceUtils2.forceReauthentication();
      } else if (this.timeDataAvailable && this.timeRestricted) {
         this.scheduleDeactivation();
      }

   }

   @Override
   public boolean isActive() {
      // True when the current time is inside the window or no time rule applies.
      return this.timeRestricted;
   }

   @Override
   public void stop() {
      // Only the locations are reloaded; the time flags keep their last values.
      this.loadLocations();
      if (!this.locationRestricted) {
         FileLogger.logInfoMessages(TAG, new String[]{"Device location is not compliant"});
         DeviceUtils2.forceReauthentication();
      }

   }

   @Override
   public boolean isEnabled() {
      boolean ret = this.isCompliant();
      if (!this.timeDataAvailable) {
         FileLogger.logInfoMessages(TAG, new String[]{" Time data is not available hence returning"});
      } else {
         long currentTime = this.currentTimeMillis();
         boolean checkIfDayApplicabile = this.isDayApplicable(this.getCurrentDayFlag());
         FileLogger.logInfoMessages(TAG, new String[]{" policyStartTime " + policyStartTime, " lastRefreshedTime " + this.lastRefreshedTime, " currentTime " + currentTime, " checkIfDayApplicabile " + checkIfDayApplicabile});
         // Example: last check at 08:00, start at 09:00, now 09:05 on an applicable day. The
         // window has opened since the last check, so the time data is reloaded and compliance is
         // recomputed.
         if (checkIfDayApplicabile && currentTime > policyStartTime && this.lastRefreshedTime < policyStartTime) {
            this.reset();
            ret = this.isCompliant();
         }
      }

      return ret;
   }

   @Override
   public void reset() {
      this.loadTimeData();
      if (!this.timeRestricted) {
         FileLogger.logInfoMessages(TAG, new String[]{"Device Time not compliant"});
         DeviceUtils2.forceReauthentication();
      } else if (this.timeDataAvailable) {
         this.scheduleDeactivation();
      }

   }

   @Override
   public List<String> getBlockedPackages() {
      // Names are resolved lazily, and the result can still be null when any zone is unknown.
      if (this.locationNames == null || this.locationNames.isEmpty()) {
         this.apply();
      }

      return this.locationNames;
   }

   @Override
   public List<String> getAllowedPackages() {
      // Returns the raw location ids, which are null when the policy lists none.
      return this.locationIds;
   }

   @Override
   public boolean isLocked() {
      return this.locationRestricted;
   }

   @Override
   public String getStatus() {
      return this.dayNames;
   }

   @Override
   public String getLabel() {
      return this.startTime;
   }

   @Override
   public String getMessage() {
      return this.endTime;
   }

   @Override
   public void clear() {
      // Drops only the shared instance; the static window bounds are kept, and the next
      // getInstance reloads everything.
      instance = null;
   }

   @Override
   public void apply() {
      // A null or empty id list leaves locationNames as it was.
      if (this.locationIds != null && !this.locationIds.isEmpty()) {
         this.locationNames = new ArrayList<>();

         for (String id : this.locationIds) {
            ProximityZone zone = ConfigManager.getInstance().getZone(id);
            if (zone != null) {
               if (this.locationNames != null) {
                  this.locationNames.add(zone.getProximityName());
               }
            } else {
               // One unknown zone sets the list to null, and the null check above then keeps later
               // ids from being added, so the result stays null.
               this.locationNames = null;
               FileLogger.logInfoMessages(TAG, new String[]{"Location data is not available for " + id});
            }
         }

      } else {
         FileLogger.logInfoMessages(TAG, new String[]{"Returning as location id list is not available"});
      }
   }
}
