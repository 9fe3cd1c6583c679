/*
 * Restriction checks that depend on whether the web policy is enabled, read afresh from
 * AppComponent on every call. When it is disabled, save is restricted; share, copy-paste and
 * open-in follow the default settings; unmanaged restriction is off; and the restricted text is
 * empty. When it is enabled, most checks defer to DataProtectionPolicy.
 */
package unnamed;

public class RestrictedWebBase extends DataProtectionPolicy implements AccountConfig.DataRestrictions{

    @Override
    public boolean isPrintRestricted() {
        // Through isUnmanagedRestricted, this adds an unmanaged restriction only while the web
        // policy is enabled.
        return isUnmanagedRestricted() || super.isPrintRestricted();
    }

    @Override
    public boolean isSaveRestricted() {
        if(!AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled()){
            return true;
        }
        return super.isSaveRestricted();
    }

    @Override
    public boolean isShareRestricted() {
        if(!AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled()){
            return AppComponent.getInstance().getDefaultSettings().isShareRestricted();
        }
        return super.isShareRestricted();
    }

    @Override
    public String getRestrictedText() {
        return AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled()?super.getRestrictedText():"";
    }


    @Override
    public boolean isDataProtectionRestrictCopyPaste() {
        if(!AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled()){
            return AppComponent.getInstance().getDefaultSettings().isCopyPasteRestricted();
        }
        return super.isDataProtectionRestrictCopyPaste();
    }

    @Override
    public boolean isUnmanagedRestricted() {
        return AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled() && super.isUnmanagedRestricted();
    }

    @Override
    public boolean isOpenInRestricted() {
       if(AppComponent.getInstance().getPolicies().getWebPolicy().isEnabled()){
          // With the policy enabled, open-in follows the parent's unmanaged restriction rather
          // than a separate open-in check.
          return super.isUnmanagedRestricted();
       }
       return AppComponent.getInstance().getDefaultSettings().isOpenInRestricted();
    }
}
