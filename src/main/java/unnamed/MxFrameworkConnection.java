/*
 * Sends XML commands to the MX framework service resolved in the com.symbol.mxmf package.
 * setRemoteService wraps the bound binder, and sendXml forwards the XML through processXml. The
 * service field alone marks the connection: set on bind, cleared by onServiceUnbound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Class for sending commands to the MX framework.
 */
public class MxFrameworkConnection extends MxServiceClient {

    /** Tag for logs. */
    private static final String TAG = "xi4";

    /** AIDL service object for MX. */
    private MxFrameworkService service = null;

    /**
     * Default constructor.
     */
    public MxFrameworkConnection() {
        super(TAG);
    }

    /** {@inheritDoc} */
    @Override
    public void onServiceUnbound() {
        service = null;
    }

    /** {@inheritDoc} */
    @Override
    public ComponentName findMxComponent(Context context) {
        return ComponentResolver.resolveService(context, "com.symbol.mxmf",
                "MxFrameworkService");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isServiceConnected() {
        return service != null;
    }

    /** {@inheritDoc} */
    @Override
    public String sendXml(String xml)
            throws RemoteException {
        // A null result means either no service is held, and nothing is sent, or processXml itself
        // returned null.
        String result = null;
        if (isServiceConnected()) {
            result = service.processXml(xml);
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void setRemoteService(IBinder binder) {
        // Once this is non-null, isServiceConnected reports true and sendXml starts forwarding.
        service = MxFrameworkService.Stub.asInterface(binder);
    }
}
