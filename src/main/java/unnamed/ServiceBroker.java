/*
 * Binder interface that passes a service request together with a callback object to obtain a
 * service.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceBroker extends IInterface {
    void getService(final ServiceCallbacks callback, final ServiceRequest serviceRequest);
}
