/*
 * Holds passcode policy values read from a PolicyBundle, and turns a few policy keys into display
 * strings. parsePolicy fills the fields from aw-prefixed keys. Until it runs, the getters return
 * Java defaults, except for the prompt delay, which the constructor sets to -1. resolve implements
 * KeyResolver by mapping a key and its string value to a localized message taken from the
 * application context.
 */
package unnamed;

import android.content.Context;

public class PasswordPolicy2
  implements KeyResolver
{
  private static final String TAG = "my4";
  protected String adminSpecifiedPasscode;
  protected int allowedIdleTimeBeforeAutoLock;
  /**
   * Starts at -1 from the constructor, and -1 is also the default passed when parsePolicy reads
   * this key.
   */
  protected int delayForPasswordPromptAfterLockScreen;
  protected int failedAttempts;
  protected int maxPasscodeAge;
  /**
   * Set to NOT_RECEIVED when the policy carries no value for the complexity key.
   */
  protected PasswordComplexity minimumPasscodeComplexity;
  protected int minCharacterLength;
  protected int minComplexCharacterLength;
  protected int minLowercaseCharacterLength;
  protected int minNonCharacterLength;
  protected int minNumericLength;
  protected int minPasscodeLength;
  protected int minUppercaseCharacterLength;
  private boolean passcodePolicyEnabled;
  protected int passcodeHistory;
  protected PasswordQuality passcodeQuality;
  protected int strongAuthTimeout;
  
  public PasswordPolicy2()
  {
    this.delayForPasswordPromptAfterLockScreen = -1;
  }
  
  public String getAdminSpecifiedPasscode()
  {
    return this.adminSpecifiedPasscode;
  }
  
  public int getAllowedIdleTimeBeforeAutoLock()
  {
    return this.allowedIdleTimeBeforeAutoLock;
  }
  
  public PasswordComplexity getMinimumPasscodeComplexity()
  {
    return this.minimumPasscodeComplexity;
  }
  
  public int getDelayForPasswordPromptAfterLockScreen()
  {
    return this.delayForPasswordPromptAfterLockScreen;
  }
  
  public int getFailedAttempts()
  {
    return this.failedAttempts;
  }
  
  public int getPasscodeHistory()
  {
    return this.passcodeHistory;
  }
  
  public int getMaxPasscodeAge()
  {
    return this.maxPasscodeAge;
  }
  
  public int getMinCharacterLength()
  {
    return this.minCharacterLength;
  }
  
  public int getMinComplexCharacterLength()
  {
    return this.minComplexCharacterLength;
  }
  
  public int getMinPasscodeLength()
  {
    return this.minPasscodeLength;
  }
  
  public int getMinLowercaseCharacterLength()
  {
    return this.minLowercaseCharacterLength;
  }
  
  public int getMinNonCharacterLength()
  {
    return this.minNonCharacterLength;
  }
  
  public int getMinNumericLength()
  {
    return this.minNumericLength;
  }
  
  public int getMinUppercaseCharacterLength()
  {
    return this.minUppercaseCharacterLength;
  }
  
  public PasswordQuality getPasscodeQuality()
  {
    return this.passcodeQuality;
  }
  
  public int getStrongAuthTimeout()
  {
    return this.strongAuthTimeout;
  }
  
  public void parsePolicy(PolicyContext paramConfigSource)
  {
    try
    {
      PolicyBundle localPolicySettings = paramConfigSource.getPolicyBundle();
      this.passcodePolicyEnabled = localPolicySettings.getBoolean("awConfigurePasscodePolicy", false);
      // NUMERIC is passed as the default for quality; each counter below is read with 0 as its
      // default.
      this.passcodeQuality = localPolicySettings.getEnum("awPasscodeQuality", PasswordQuality.class, PasswordQuality.NUMERIC);
      this.minPasscodeLength = localPolicySettings.getInt("awMinPasscodeLength", 0);
      this.maxPasscodeAge = localPolicySettings.getInt("awMaxPasscodeAge", 0);
      this.passcodeHistory = localPolicySettings.getInt("awPasscodeHistory", 0);
      this.failedAttempts = localPolicySettings.getInt("awFailedAttempts", 0);
      this.minNumericLength = localPolicySettings.getInt("awMinNumericLength", 0);
      this.minCharacterLength = localPolicySettings.getInt("awMinCharacterLength", 0);
      this.minLowercaseCharacterLength = localPolicySettings.getInt("awMinLowercaseCharacterLength", 0);
      this.minUppercaseCharacterLength = localPolicySettings.getInt("awMinUppercaseCharacterLength", 0);
      this.minNonCharacterLength = localPolicySettings.getInt("awMinNonCharacterLength", 0);
      this.minComplexCharacterLength = localPolicySettings.getInt("awMinComplexCharacterLength", 0);
      this.allowedIdleTimeBeforeAutoLock = localPolicySettings.getInt("awAllowedIdleTimeBeforeAutoLock", 0);
      // -1111111111 is replaced by 0
      if (this.allowedIdleTimeBeforeAutoLock == -1111111111) {
        this.allowedIdleTimeBeforeAutoLock = 0;
      }
      this.strongAuthTimeout = localPolicySettings.getInt("awStrongAuthTimeout", 0);
      // Same replacement as for the idle time, so the getter reports 0 in that case.
      if (this.strongAuthTimeout == -1111111111) {
        this.strongAuthTimeout = 0;
      }
      this.delayForPasswordPromptAfterLockScreen = localPolicySettings.getInt("awDelayForPasswordPromptAfterLockScreen", -1);
      // The key's presence is checked separately, so an absent key yields NOT_RECEIVED while a
      // present one is parsed with LOW as the fallback.
      if (localPolicySettings.getValue("awAndroidMinimumPasscodeComplexity") != null) {
        this.minimumPasscodeComplexity = localPolicySettings.getEnum("awAndroidMinimumPasscodeComplexity", PasswordComplexity.class, PasswordComplexity.LOW);
      } else {
        this.minimumPasscodeComplexity = PasswordComplexity.NOT_RECEIVED;
      }
      // Null is passed as the default for this key.
      this.adminSpecifiedPasscode = localPolicySettings.getString("awAdminSpecifiedPasscode", null);
    }
    catch (Exception localException)
    {
      // A failure midway leaves the fields assigned before it updated and the later ones at their
      // previous values.
      Logger2.logErrorWithDetails(TAG, localException, "Failed to parse Password Policy AE");
    }
  }
  
  public boolean isPasscodePolicyEnabled()
  {
    return this.passcodePolicyEnabled;
  }
  
  /**
   * Returns a localized string for four known keys and an empty string for any other key. For the
   * first three keys, only the value "true" yields text; any other value falls through to "".
   * workDisAllowUnifiedPassword always yields text: the disabled message for "true" and the
   * enabled one for anything else. A null key throws NullPointerException, because a switch on a
   * String dereferences it.
   */
  @Override
  public String resolve(String paramString1, String paramString2)
  {
    Context localContext = AppContextProvider.getContext();
    switch (paramString1)
    {
    case "awConfigureWorkProfileSecurityChallenge": 
      // Comparing against the literal first means a null value simply does not match.
      if ("true".equals(paramString2)) {
        return localContext.getString(StringResources.afw_enforcement_wpsc_configuration);
      }
      break;
    case "awAdminSpecifiedPasscode": 
      if ("true".equals(paramString2)) {
        return localContext.getString(StringResources.afw_enabled_device_admin_specified_passcode);
      }
      break;
    case "awConfigurePasscodePolicy": 
      if ("true".equals(paramString2)) {
        return localContext.getString(StringResources.afw_enforcement_device_passcode);
      }
      break;
    case "workDisAllowUnifiedPassword": 
      if ("true".equals(paramString2)) {
        return localContext.getString(StringResources.afw_disabled_unified_password);
      }
      return localContext.getString(StringResources.afw_enabled_unified_password);
    default: 
      break;
    }
    return "";
  }
  
  public static enum PasswordComplexity
    implements LabelledValue
  {
    /**
     * Each constant's label equals its name.
     */
    NONE("NONE"),  LOW("LOW"),  MEDIUM("MEDIUM"),  HIGH("HIGH"),  NOT_RECEIVED("NOT_RECEIVED");
    
    String value;
    
    private PasswordComplexity(String paramString)
    {
      this.value = paramString;
    }
    
    @Override
    public String getValue()
    {
      return this.value;
    }
  }
  
  public static enum PasswordQuality
    implements LabelledValue
  {
    /**
     * NUMERIC_COMPLEX has the label "NUMERICCOMPLEX", without the underscore, while every other
     * constant's label matches its name.
     */
    ANY("ANY"),  NUMERIC("NUMERIC"),  ALPHABETIC("ALPHABETIC"),  ALPHANUMERIC("ALPHANUMERIC"),  COMPLEX("COMPLEX"),  NUMERIC_COMPLEX("NUMERICCOMPLEX"),  WEAK_BIOMETRIC("WEAK_BIOMETRIC");
    
    String value;
    
    private PasswordQuality(String paramString)
    {
      this.value = paramString;
    }
    
    @Override
    public String getValue()
    {
      return this.value;
    }
  }
}
