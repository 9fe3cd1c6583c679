/*
 * Declares device state queries: status flags, a primary and a fallback InstallConfig, a list of
 * names, and string-taking checks for blocked, registered and adding an item.
 */
package unnamed;

import java.util.List;

public interface DeviceStateProvider
{
    boolean addItem( String mdmDeviceRecord );

    List<String> getNames(); 

    InstallConfig getPrimaryState();

    InstallConfig getFallbackState();

    boolean isActive();
    
    boolean isBlocked( String reason );
    
    boolean isManaged();
    
    boolean isPending();
    
    boolean isReady();
    
    boolean isRegistered( String registrationToken );
    
}
