/*
 * Device-admin API client bound to DeviceAdminApis.API with default options and settings. Each
 * call wraps its arguments in a consumer, builds an ExecutableRequest tagged with a fixed method
 * key and submits it, returning a Task2<Void> that completes asynchronously.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

public final class ApiRequestClient extends ApiClient3 implements DeviceAdminClient {
    public ApiRequestClient(Context fragmentActivity) {
        super(fragmentActivity, DeviceAdminApis.API, ApiClient.SaveDialogInfo.DEFAULT_OPTIONS, ApiClient3.Settings.DEFAULT);
    }

    /**
     * The list goes to ItemListConsumer unchanged; the method key differs from registerCallback's.
     */
    @Override
    public final Task2<Void> revokeCertificates(List<String> list) {
        return submit(
                ExecutableRequest.builder()
                        .run(new ItemListConsumer(list))
                        .setMethodKey(2425)
                        .build());
    }

    /**
     * The callback and pending intent travel together in one PendingIntentConsumer.
     */
    @Override
    public final Task2<Void> registerCallback(ApiClient2 apiBinderCallback, PendingIntent pendingIntent) {
        return submit(
                ExecutableRequest.builder()
                        .run(new PendingIntentConsumer(apiBinderCallback, pendingIntent))
                        .setMethodKey(2424)
                        .build());
    }
}
