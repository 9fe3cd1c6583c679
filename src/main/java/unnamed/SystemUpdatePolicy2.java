/*
 * Holds a work-profile system update policy read from a PolicyBundle: the update option, a
 * maintenance window used only for maintenance installs, and a set of freeze periods.
 * loadUpdateOptions and loadFreezePeriods fill the fields from the bundle. serialize and
 * deserialize round-trip them through a Base64 string in a fixed field order, and resolve turns
 * policy keys and values into display text. Neither loader nor deserialize clears freezePeriods
 * first, so repeated calls add to the set. equals and hashCode cover all four fields.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the system update option, the maintenance window and the freeze periods.
 */
public class SystemUpdatePolicy2 implements KeyResolver
{
   private static final String TAG = "cn6";

   public int getMaintenanceWindowEnd()
   {
      return maintenanceWindowEnd;
   }

   public int getMaintenanceWindowStart()
   {
      return maintenanceWindowStart;
   }

   public UpdateOption getUpdateOption()
   {
      return updateOption;
   }

   /**
    *
    * Populates {@link SystemUpdatePolicy2#freezePeriods} with the start and end dates
    * found for the same key in the policy bundle.
    *
    * @param pc the policycontext holding Freeze Period Policy
    */
   public void loadFreezePeriods(PolicyContext pc) {

      PolicyBundle bundle = pc.getBundle();

      Map<String, String> workFreezeStartDate = bundle.getMap("workFreezeStartDate");
      Map<String, String> workFreezeEndDate = bundle.getMap("workFreezeEndDate");

      // Both maps must be non-empty. Keys come from the start map only, so an end date whose key
      // has no start is ignored, and a pair with either side null is skipped.
      if (workFreezeStartDate.size() > 0 && workFreezeEndDate.size() > 0)
      {
         Set<String> keySet = workFreezeStartDate.keySet();
         for (String key : keySet) {
            if (workFreezeStartDate.get(key) != null && workFreezeEndDate.get(key) != null) {
               // Values are trimmed, so dates that differ only by surrounding spaces give equal
               // periods and collapse to one entry in the HashSet.
               String startDateStr = workFreezeStartDate.get(key).trim();
               String endDateStr = workFreezeEndDate.get(key).trim();

               FreezePeriod2 fp = new FreezePeriod2(startDateStr, endDateStr);
               freezePeriods.add(fp);
            }
         }
      }
   }


   @Override
   public boolean equals(Object o)
   {
      if (this == o)
         return true;
      // getClass is compared rather than using instanceof, so a subclass instance never equals a
      // SystemUpdatePolicy2.
      if (o == null || getClass() != o.getClass())
         return false;

      SystemUpdatePolicy2 that = (SystemUpdatePolicy2) o;

      if (maintenanceWindowStart != that.maintenanceWindowStart)
         return false;
      if (maintenanceWindowEnd != that.maintenanceWindowEnd)
         return false;
      if (updateOption != that.updateOption)
         return false;
      return freezePeriods.equals(that.freezePeriods);
   }

   public HashSet<FreezePeriod2> getFreezePeriods() {
      return freezePeriods;
   }


   /**
    *
    * Reads the System Update Policy from the policy bundle into {@link SystemUpdatePolicy2#updateOption},
    * and the maintenance window when updates are installed during maintenance.
    *
    * @param pc the policycontext holding the System Update Policy
    */
   public void loadUpdateOptions(PolicyContext pc) {
      PolicyBundle bundle = pc.getBundle();
      try {
         // A missing option defaults to INSTALL_IMMEDIATELY. The window is read only for
         // INSTALL_DURING_MAINTENANCE, with 0 for a missing start or end; for other options it
         // keeps its previous values.
         updateOption = bundle.getEnum("workSystemUpdateOptions", UpdateOption.class, UpdateOption.INSTALL_IMMEDIATELY);
         if (updateOption == UpdateOption.INSTALL_DURING_MAINTENANCE) {
            maintenanceWindowStart = bundle.getInt("workMaintenanceWindowStartTime", 0);
            maintenanceWindowEnd = bundle.getInt("workMaintenanceWindowEndTime", 0);
         }
      } catch (Exception e) {
         // On an exception, fields assigned before it keep their new values; the error is logged
         // and not rethrown.
         FileLogger.logErrorWithDetails(TAG, e, "Exception loading System Update Policy in AE");
         return;
      }
   }

   /**
    * Null until loadUpdateOptions or deserialize sets it; while it is null, serialize fails inside
    * its try block and returns null.
    */
   private UpdateOption updateOption;
   /**
    * Final and never replaced; getFreezePeriods hands callers this same set, and they can change
    * it.
    */
   private final HashSet<FreezePeriod2> freezePeriods = new HashSet<>();
   private int maintenanceWindowStart;
   private int maintenanceWindowEnd;

   /**
    *
    * Restores the policy from a string produced by {@link #serialize()}.
    *
    * @param data the stored policy string
    */
   public void deserialize(String data) {
      try {
         byte[] bytes = Base64.decode(data, Base64.DEFAULT);
         ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
         ObjectInputStream in = new ObjectInputStream(bis);

         // The first int is an ordinal, so it is valid only while UpdateOption keeps its
         // declaration order. An out-of-range value throws, the exception is caught below, and all
         // fields stay unchanged.
         updateOption = UpdateOption.values()[in.readInt()];
         maintenanceWindowStart = in.readInt();
         maintenanceWindowEnd = in.readInt();

         // Each freeze period is read as two strings, start then end, matching the write loop in
         // serialize.
         int numFreezePeriods = in.readInt();

         for (int i = 0; i < numFreezePeriods; ++i) {
            String startDate = (String) in.readObject();
            String endDate = (String) in.readObject();

            FreezePeriod2 fp = new FreezePeriod2(startDate, endDate);
            freezePeriods.add(fp);
         }

      } catch (Exception e) {
         // Errors are only logged; fields read before the failure stay updated, and periods added
         // so far stay in the set.
         FileLogger.logError(TAG, e);
      }
   }


   /**
    *
    * Serializes the policy to a Base64 string.
    *
    * @return String - Serialized policy string, or null on failure.
    */
   public String serialize() {
      try {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         ObjectOutputStream out = new ObjectOutputStream(bos);
         // The field order is ordinal, window start, window end, period count, then start and end
         // for each period. deserialize reads in exactly this order.
         out.writeInt(updateOption.ordinal());
         out.writeInt(maintenanceWindowStart);
         out.writeInt(maintenanceWindowEnd);
         int numFreezePeriods = freezePeriods.size();
         out.writeInt(numFreezePeriods);
         // HashSet iteration order is unspecified, so two equal policies may serialize to
         // different strings; the round trip still rebuilds an equal set.
         for (FreezePeriod2 freezePeriod : freezePeriods) {
            out.writeObject(freezePeriod.getStart());
            out.writeObject(freezePeriod.getEnd());
         }

         out.flush();
         byte[] bytes = bos.toByteArray();
         // Base64.DEFAULT wraps long output with line breaks, and deserialize decodes with the
         // same flag.
         return Base64.encodeToString(bytes, Base64.DEFAULT);
      } catch (Exception e) {
         FileLogger.logError(TAG, e);
      }
      return null;
   }

   @Override
   public int hashCode()
   {
      // Combines the same four fields as equals, using multiplier 31 and treating a null option as
      // 0.
      int result = (updateOption != null ? updateOption.hashCode() : 0);
      result = 31 * result + maintenanceWindowStart;
      result = 31 * result + maintenanceWindowEnd;
      result = 31 * result + freezePeriods.hashCode();
      return result;
   }

   @Override
   public String resolve(String key, String value)
   {
      Context context = AppContext.getContext();
      // A switch on a String throws NullPointerException when the key is null.
      switch (key)
      {
         case "workSystemUpdateOptions":
            // The value is matched against each option's policy string, so "POSTPONE_UPDATES"
            // gives the postpone label. An unmatched value breaks out of the switch and returns
            // the empty string.
            if (UpdateOption.INSTALL_IMMEDIATELY.getValue().equals(value)) {
               return context.getString(StringResourceIds3.afw_system_update_immediately);
            }

            else if (UpdateOption.INSTALL_DURING_MAINTENANCE.getValue().equals(value)) {
               return context.getString(StringResourceIds3.afw_system_update_maintenance_window);
            }

            else if (UpdateOption.POSTPONE_UPDATES.getValue().equals(value)) {
               return context.getString(StringResourceIds3.afw_system_update_postpone);
            }
            break;

         case "workFreezeStartDate":
            // Returns the enabled label whatever the value for this key is.
            return context.getString(StringResourceIds3.afw_freeze_period_enabled);

         default:
            // Every other key, workFreezeEndDate included, logs a warning and falls through to the
            // empty string.
            FileLogger.logWarningMessages(TAG, "Display Text not added/available for " + key);
      }
      return "";
   }

   public enum UpdateOption implements LabelledValue
   {
      INSTALL_IMMEDIATELY ("IMMEDIATELY"),
      INSTALL_DURING_MAINTENANCE ("INSTALL_DURING_MAINTENANCE_WINDOW_ONLY"),
      POSTPONE_UPDATES ("POSTPONE_UPDATES");

      /**
       * The option's string as it appears in policy values; resolve compares against it.
       */
      String value;
      UpdateOption(String value)
      {
         this.value = value;
      }

      @Override
      public String getValue()
      {
         return value;
      }
   }

   public static class FreezePeriod2
   {
      private final String start;
      private final String end;

      public FreezePeriod2(String start, String end)
      {
         this.start = start;
         this.end = end;
      }

      public String getEnd()
      {
         return end;
      }

      public String getStart()
      {
         return start;
      }

      @Override
      public boolean equals(Object o)
      {
         if (this == o)
            return true;
         if (o == null || getClass() != o.getClass())
            return false;

         FreezePeriod2 that = (FreezePeriod2) o;

         if (!ObjectUtils2.areEqual(start, that.start))
            return false;
         return ObjectUtils2.areEqual(end, that.end);

      }

      @Override
      public int hashCode()
      {
         // A null start or end contributes 0, so a period with both fields null hashes to 31 * 31
         // = 961, matching the null-tolerant comparison in equals.
         int result = 31 + (start != null ? start.hashCode() : 0);
         result = 31 * result + (end != null ? end.hashCode() : 0);
         return result;
      }
   }
}
