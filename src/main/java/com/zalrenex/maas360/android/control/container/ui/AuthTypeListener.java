package com.zalrenex.maas360.android.control.container.ui;

/**
 * Notifies fragment that get auth type webservice response is received AD/Local
 * 
 *
 */
interface AuthTypeListener {

    /**
     * Called when authtype web service response is received
     * @param authType the received auth type
     */
    public void onAuthTypeReceived(String authType);
    
    /**
     * Called when getauthtype webservice is making the call to the server
     */
    public void onAuthTypeLoading();
}
