/*
 * Supplies a binder service base class with its policy listener and result callback, both fetched
 * from the service component held by AppComponent.getInstance().
 */
package com.zalrenex.maas360.android.amapi.extension;

import unnamed.AppComponent;
import unnamed.BinderServiceBase;
import unnamed.PolicyListener2;
import unnamed.ResultCallback6;

public class AMAPIExtensionNotificationReceiverService extends BinderServiceBase {

    @Override
    protected PolicyListener2 createPolicyListener() {
        return AppComponent.getInstance().getServiceComponent().getPolicyListener();
    }

    @Override
    protected ResultCallback6 createResultCallback() {
        return AppComponent.getInstance().getServiceComponent().getResultCallback();
    }

}
