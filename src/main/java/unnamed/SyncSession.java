/*
 * Declares the operations a sync session exposes: lifecycle calls, state and permission queries, a
 * stored sync time, event delivery and listener registration. It carries no behavior, so any call
 * order or threading rule comes from its implementations.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface SyncSession {

    void initialize();

    void reset();

    boolean isActive();

    OocUiParamList getProfile();

    ActionResult2 getSettings();

    boolean isConnected();

    boolean isEnabled(String url);

    List<String> getPackageNames();

    boolean hasPermission(String context);

    List<OocParamModel> getPendingItems();

    long getLastSyncTime();

    void setSyncTime(long storeSyncTime);

    void onEvent(ActionContext actionContext, Bundle extra);

    void addListener(ComplianceListener2 complianceListener);

    void removeListener(ComplianceListener2 complianceListener);

    void disconnect();

    void refresh();

    void stop();

    void clearCache();
}
