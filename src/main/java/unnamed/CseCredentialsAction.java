/*
 * Parses an XML record and stores three credential values from it in the application's settings
 * store. execute rejects a null or empty record first, then saveCseCredentials walks the child
 * elements of every "data" element and copies the text of each entry whose name attribute matches
 * a known key into a fixed settings key. Any exception during parsing or storing turns the result
 * into failure.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CseCredentialsAction extends BaseAction2 {

    private static final String TAG = "kz5";

    private String data;

    /**
     * Function to create object of type action.
     */
    public CseCredentialsAction(String record) {
        data = record;
    }

    /**
     * Method to save cse credentials in the settings store.
     */
    private boolean saveCseCredentials() {

        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

        try {
            Document doc = XmlParser.loadDocument(data);
            // Every element named data anywhere in the document is scanned, not only the root;
            // text and other non-element children are skipped below.
            NodeList nl = doc.getElementsByTagName("data");

            for (int i = 0; i < nl.getLength(); i++) {

                Node n = nl.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    NodeList dataList = n.getChildNodes();

                    for (int j = 0; j < dataList.getLength(); j++) {
                        Node datum = dataList.item(j);

                        if (datum.getNodeType() == Node.ELEMENT_NODE) {
                            // getAttribute returns an empty string when the attribute is absent,
                            // which matches none of the three names, so such elements are ignored.
                            String name = ((Element) datum).getAttribute("name");

                            // Names compare case-insensitively; if the same name appears twice,
                            // the later element's text overwrites the earlier stored value.
                            if (name.equalsIgnoreCase("CseDeviceUsername")) {
                                settingsStore.putString("cse_username", datum.getTextContent());
                            }

                            if (name.equalsIgnoreCase("CseDevicePassword")) {
                                settingsStore.putString("cse_password", datum.getTextContent());
                            }

                            if (name.equalsIgnoreCase("cseAppConfig")) {
                                settingsStore.putString("cse_app_config", datum.getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Values stored before the exception stay in the store; only the returned result
            // changes to failure.
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in parsing data");
            return false;
        }

        FileLogger.logInfoMessages(TAG, "Saved cse info in database");
        return true;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing save CSE Credentials action");

        if (TextUtils.isEmpty(data)) {
            FileLogger.logErrorMessages(TAG, "No data received in action");
            return ActionResult2.failure();
        }

        if (saveCseCredentials()) {
            return ActionResult2.success();
        }
        return ActionResult2.failure();
    }
}
