/*
 * Callback contract for profile work: adding, updating, removing and clearing items by string
 * lists, checking XML data, building an AppInstallRequest from a Bundle, and reporting status,
 * data, results, completion and a token.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface ProfileCallback {
    public void addItems(List<String> addList, String xmlData);

    public boolean isItemAllowed(String xmlData);

    public void updateItems(List<String> updateList);

    public boolean removeItems(List<String> removeList);

    public void clearItems(List<String> clearList);

    public AppInstallRequest buildMessage(Bundle bundle);

    public void onFinished();

    public void onStatusChanged(CertificateEntry status);

    public void setEnabledState(boolean enabled);

    public void onDataUpdated(Bundle bundle);

    public void onResultReceived(Bundle bundle);

    public String getToken();
}
