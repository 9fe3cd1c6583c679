/*
 * Translates a policy bundle into email sync settings. fromPolicy reads each known key and, when
 * the key is present, converts its string through a parse helper into the int codes or flags held
 * in the public fields. A key absent from the bundle leaves the field initializer in place, so the
 * field defaults and the defaults inside each parse helper can differ. Age values are matched
 * against EmailAgeOption names exactly and with case.
 */
package unnamed;

import java.util.List;

public class EmailSyncSettings {

  public enum EmailAgeOption {
    UNLIMITED, ONE_DAY, THREE_DAYS, ONE_WEEK, TWO_WEEKS, ONE_MONTH, THREE_MONTHS, SIX_MONTHS, INVALID,;
  }

  private static final String TAG = "ly5";

  /**
   * Sentinel kept when the policy gives no usable age; parseMaxEmailAge returns the same value for
   * missing or unrecognized input.
   */
  public int maxEmailAge = -1111111111;

  /**
   * Stays 0 when the policy has no maxEmailSize, which differs from the 9 that parseMaxEmailSize
   * returns for unusable input.
   */
  public int maxEmailSize;

  public boolean syncContacts = false;

  public boolean syncCalendar = false;

  public boolean syncTasks = false;

  public boolean syncNotes = false;

  public String signature = "";

  public boolean vibrateOnNotify = false;

  public boolean vibrateOnSilentNotify = false;

  public int maxCalendarAge = 5;

  public int manualSyncWhenRoaming = 0;

  /**
   * Returns 4 only for the exact string TWO_WEEKS; anything else, including null, empty or other
   * age names, gives 5.
   */
  private static int parseCalendarAge(String maxCalendarAgePolicyValue) {
    int maxCalendarAge = 5;
    if (DeviceUtils2.isNotEmpty(maxCalendarAgePolicyValue) && maxCalendarAgePolicyValue.equals(
        EmailAgeOption.TWO_WEEKS.name())) {
      //2 weeks equates to 4
      maxCalendarAge = 4;
    }
    return maxCalendarAge;
  }

  /**
   * Returns 0 when the value is "true" in any letter case and 1 otherwise, so null, empty or
   * "false" all give 1.
   */
  private static int parseRoamingSync(String manualSyncWhenRomingPolicyValue) {

    int manualSyncWhenRoamingValue = 1;
    if (manualSyncWhenRomingPolicyValue != null
        && !manualSyncWhenRomingPolicyValue.equals("")) {
      String manaulSyncStr = manualSyncWhenRomingPolicyValue.toLowerCase();
      if (manaulSyncStr.equals("true")) {
        manualSyncWhenRoamingValue = 0;
      }
    }
    return manualSyncWhenRoamingValue;
  }

  /**
   * Example: ONE_WEEK gives 3, while THREE_MONTHS, SIX_MONTHS and UNLIMITED all give 5 like
   * ONE_MONTH; INVALID, lowercase names and null all give the sentinel.
   */
  private static int parseMaxEmailAge(String maxEmailAgePolicyValue) {

    if (DeviceUtils2.isNullOrEmpty(maxEmailAgePolicyValue)) {
      return -1111111111;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.ONE_DAY.name())) {
      return 1;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.THREE_DAYS.name())) {
      return 2;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.ONE_WEEK.name())) {
      return 3;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.TWO_WEEKS.name())) {
      return 4;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.ONE_MONTH.name())) {
      return 5;
    }
    if (maxEmailAgePolicyValue.equals(EmailAgeOption.THREE_MONTHS.name()) ||
        maxEmailAgePolicyValue.equals(EmailAgeOption.SIX_MONTHS.name()) ||
        maxEmailAgePolicyValue.equals(EmailAgeOption.UNLIMITED.name())) {
      return 5;
    }

    return -1111111111;
  }

  /**
   * Buckets a whole-number size into codes 0 to 8 and returns 9 for anything else: "0" gives 0,
   * "1" gives 2, "7" gives 4 and "100" gives 8. "150" and "-3" give 9, and so do "1.5" and
   * non-numeric text, after parseInt fails and the catch logs.
   */
  private static int parseMaxEmailSize(String maxEmailSizePolicyValue) {
    int maxEmailSize = 9;
    if (maxEmailSizePolicyValue != null && !maxEmailSizePolicyValue.equals("")) {
      try {
        int emailSizeReceived = Integer.parseInt(maxEmailSizePolicyValue);
        if (emailSizeReceived >= 0 && emailSizeReceived < 0.5f) {
          maxEmailSize = 0;
        } else if (emailSizeReceived >= 0.5f && emailSizeReceived < 1) {
          maxEmailSize = 1;
        } else if (emailSizeReceived >= 1 && emailSizeReceived < 2) {
          maxEmailSize = 2;
        } else if (emailSizeReceived >= 2 && emailSizeReceived < 5) {
          maxEmailSize = 3;
        } else if (emailSizeReceived >= 5 && emailSizeReceived < 10) {
          maxEmailSize = 4;
        } else if (emailSizeReceived >= 10 && emailSizeReceived < 20) {
          maxEmailSize = 5;
        } else if (emailSizeReceived >= 20 && emailSizeReceived < 50) {
          maxEmailSize = 6;
        } else if (emailSizeReceived >= 50 && emailSizeReceived < 100) {
          maxEmailSize = 7;
        } else if (emailSizeReceived == 100) {
          maxEmailSize = 8;
        }
      } catch (Exception e) {
        FileLogger.logInfoMessages(TAG, "Error parsing email retrieval size.");
      }
    }
    return maxEmailSize;
  }

  /**
   * Each block reads one key and is independent of the others, except the two vibrate blocks,
   * whose order matters.
   */
  static EmailSyncSettings fromPolicy(PolicyContext policyContext) {
    EmailSyncSettings emailSyncSettings = new EmailSyncSettings();
    PolicyBundle policySetBundle = policyContext.getPolicyBundle();

    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue("maxEmailAge");
      if (value != null) {
        emailSyncSettings.maxEmailAge = parseMaxEmailAge(value.value);
      }
    }
    //contacts, calendar , tasks, notes sync
    {
      PolicyBundle.ListRestriction dataToSyncRestriction = policySetBundle.getListRestriction(
          "dataToSync");
      if (dataToSyncRestriction != null) {
        List<String> dataToSyncValues = dataToSyncRestriction.values;
        if (dataToSyncValues != null) {
          // Membership is exact, so only uppercase entries such as CALENDAR switch a flag on;
          // types that are not listed stay false.
          if (dataToSyncValues.contains("CONTACTS")) {
            emailSyncSettings.syncContacts = true;
          }
          if (dataToSyncRestriction.values.contains("CALENDAR")) {
            emailSyncSettings.syncCalendar = true;
          }
          if (dataToSyncRestriction.values.contains("NOTES")) {
            emailSyncSettings.syncNotes = true;
          }
          if (dataToSyncRestriction.values.contains("TASKS")) {
            emailSyncSettings.syncTasks = true;
          }
        }
      }

    }

    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue("setSignature");
      if (value != null) {
        emailSyncSettings.signature = value.value;
      }
    }

    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue("vibrateOnEmailNofity");
      if (value != null) {
        emailSyncSettings.vibrateOnNotify = value.getBoolean(false);
      }
    }

    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue("vibrateOnEmailNofitySilent");
      // The silent-mode value is applied only when normal vibration is off, so this block must run
      // after the vibrateOnNotify block; with vibrateOnNotify true, vibrateOnSilentNotify stays
      // false.
      if (value != null && !emailSyncSettings.vibrateOnNotify) {
        emailSyncSettings.vibrateOnSilentNotify = value.getBoolean(false);
      }
    }

    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue("maxEmailSize");
      if (value != null) {
        emailSyncSettings.maxEmailSize = parseMaxEmailSize(value.value);
      }
    }
    //calendar
    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue(
          "maxCalendarAge");
      if (value != null) {
        emailSyncSettings.maxCalendarAge = parseCalendarAge(value.value);
      }
    }
    //manualSyncWhenRoaming
    {
      PolicyBundle.PolicyValue value = policySetBundle.getPolicyValue(
          "manualSyncWhenRoaming");
      if (value != null) {
        emailSyncSettings.manualSyncWhenRoaming = parseRoamingSync(value.value);
      }
    }

    return emailSyncSettings;
  }

}
