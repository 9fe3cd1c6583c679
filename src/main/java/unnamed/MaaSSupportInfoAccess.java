/*
 * Contract for reading support contact settings (title, email, phone, subject, URL), localized
 * text and extras. It also checks feature flags and whether support details are valid.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetails;

public interface MaaSSupportInfoAccess
{
    boolean isFeatureEnabled(final int p0);
    
    Bundle getExtras();
    
    boolean isSupportEnabled();
    
    String getTitle();
    
    String getEmail();
    
    String getPhoneNumber();
    
    String getSubject();
    
    String getSupportUrl();
    
    String getLocalizedText(final String p0);
    
    String getLocalizedTitle(final String p0);
    
    boolean isSupportInfoValid(final MaaSSupportInfoDetails p0);
}
