/*
 * Callback for loading user custom attributes asynchronously: it receives the fetched list, is
 * told when syncing ends, and supplies the current attributes keyed by string.
 */
package unnamed;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserCustomAttribute;
import com.zalrenex.maas360.android.webservices.resources.v10.user.UserCustomAttribute;

import java.util.List;
import java.util.Map;

public interface UserCustomAttributeCallback extends AsyncCallback {
	void onAttributesReceived(List<UserCustomAttribute> attributeList);
	void onSyncComplete();
	Map<String, MaaS360UserCustomAttribute> getCustomAttributes();
}
