/*
 * Models an install consent value that is built through an abstract builder. newBuilder returns an
 * EventWrapperBuilder preset with InstallConsentDefaults.DEFAULT_RESULT, so building without
 * setOptions still yields a result. setOptions converts the options through ResultAdapters.adapt
 * and stores the outcome as the result, replacing the default. Package-private constructors keep
 * subclasses in this package. ConsentStatus has two values: NONE and an accepted state.
 */
package unnamed;

public abstract class InstallConsent
{
  InstallConsent() {}
  
  public static InstallConsentBuilder newBuilder()
  {
    EventWrapperBuilder localEventWrapperBuilder = new EventWrapperBuilder();
    localEventWrapperBuilder.setResult(InstallConsentDefaults.DEFAULT_RESULT);
    return localEventWrapperBuilder;
  }
  
  public abstract InstallConsentResult getResult();
  
  public static abstract class ConsentOptions
  {
    ConsentOptions() {}
    
    public static ConsentOptions create()
    {
      return new DefaultConsentOptions(null);
    }
  }
  
  public static abstract class InstallConsentBuilder
  {
    InstallConsentBuilder() {}
    
    public abstract InstallConsent build();
    
    public InstallConsentBuilder setOptions(InstallConsent.ConsentOptions paramConsentOptions)
    {
      setResult(ResultAdapters.adapt(paramConsentOptions));
      return this;
    }
    
    abstract InstallConsentBuilder setResult(InstallConsent.InstallConsentResult paramInstallConsentResult);
  }
  
  public static abstract class InstallConsentResult
  {
    InstallConsentResult() {}
    
    public abstract InstallConsent.ConsentOptions getOptions();
    
    public abstract ConsentStatus getConsentStatus();
    
    public static enum ConsentStatus
    {
      NONE,  ANDROID_DEVICE_POLICY_INSTALL_CONSENT_ACCEPTED;
      
      private ConsentStatus() {}
    }
  }
}
