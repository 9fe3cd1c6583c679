/*
 * Contract with two operations, each returning a Task<Void>: one takes a list of strings, the
 * other an ApiClient2 and a PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.List;

public interface DeviceAdminClient {

    Task<Void> revokeCertificates(List<String> list);

    Task<Void> registerCallback(ApiClient2 ApiClient2, PendingIntent pendingIntent);
}
