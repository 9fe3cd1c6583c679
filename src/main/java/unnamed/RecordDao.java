/*
 * Storage contract for GatewayInfo records. It covers bulk save, clear and delete, lookups by
 * name, all or pending entries, an active slot, raw ContentValues insert and update, and a sync
 * flag.
 */
package unnamed;

import android.content.ContentValues;

import java.util.List;

public interface RecordDao extends AsyncCallback {

    void clearAll();

    GatewayInfo getActive();

    void setActive(GatewayInfo activeGateway);

    void setSyncEnabled(boolean pendingSyncFlag);

    void saveAll(List<GatewayInfo> gatewayList);

    void deleteAll();

    String getValue(String key);

    List<GatewayInfo> getAll();

    List<GatewayInfo> getPending();

    void insert(ContentValues values);

    GatewayInfo findByName(String name);

    void update(String str, ContentValues contentValues);
}
