/*
 * Builds a usage-data XML report from the models a subclass supplies and queues it for upload.
 * sendUsageData gets the map from getUsageData, turns it into XML in buildUsageXml, and stores the
 * text in the upload queue under the DEVICE_USAGE_DATA type value. Element names and the priority
 * text come from decoded constants. An empty map or a failed build yields no text, so nothing is
 * queued.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class DeviceUsageReporter {
    private static final String TAG = "un6";

    /**
     * Each element name is decoded once when the class loads. The child order inside an entry
     * follows the append order in buildUsageXml, not the order of these fields.
     */
    private static final String usageRootTag = ObjectUtils2.decode(new Integer[]{100, 101, 118, 105, 99, 101, 85,
            115, 97, 103, 101, 68, 97, 116, 97});
    private static final String entriesTag = ObjectUtils2.decode(new Integer[]{68, 97, 116, 97, 85, 115, 97, 103,
            101, 115});
    private static final String entryTag = ObjectUtils2.decode(new Integer[]{68, 97, 116, 97, 85, 115, 97, 103, 101});
    private static final String valueTag = ObjectUtils2.decode(new Integer[]{100, 97, 116, 101});
    private static final String priorityTag = ObjectUtils2.decode(new Integer[]{112, 108, 97, 116, 102, 111, 114,
            109});
    private static final String durationTag = ObjectUtils2.decode(new Integer[]{114, 120, 100, 97, 116, 97});
    private static final String countTag = ObjectUtils2.decode(new Integer[]{116, 120, 100, 97, 116, 97});
    private static final String userTag = ObjectUtils2.decode(new Integer[]{99, 111, 117, 110, 116, 114, 121});
    private static final String modelTag = ObjectUtils2.decode(new Integer[]{99, 97, 114, 114, 105, 101, 114});
    private static final String statusTag = ObjectUtils2.decode(new Integer[]{114, 111, 97, 109, 105, 110, 103, 114,
            120, 100, 97, 116, 97});
    private static final String versionTag = ObjectUtils2.decode(new Integer[]{114, 111, 97, 109, 105, 110, 103, 116,
            120, 100, 97, 116, 97});
    private static final String nameTag = ObjectUtils2.decode(new Integer[]{114, 111, 97, 109, 105, 110, 103, 99,
            111, 117, 110, 116, 114, 121});
    private static final String sessionTag = ObjectUtils2.decode(new Integer[]{114, 111, 97, 109, 105, 110, 103, 99,
            97, 114, 114, 105, 101, 114});

    /**
     * The same decoded text goes into the priority element of every entry.
     */
    private static final String normalPriority = ObjectUtils2.decode(new Integer[]{65, 110, 100, 114, 111, 105,
            100});

    /**
     * Set when each instance is constructed, and used to reach the upload queue.
     */
    protected ControlApplication application = ControlApplication.getInstance();

    protected DeviceUsageReporter() {
    }

    /**
     * Only the map's values are written; its keys never appear in the XML. A null map makes
     * buildUsageXml throw before its try block, and sendUsageData then catches and logs it.
     */
    protected abstract Map<String, DataUsageReportingModel> getUsageData();

    /**
     * Creates one root element with a type attribute and one container holding an entry per model.
     * Each entry has nine child elements in a fixed order, and null fields are written as empty
     * text. Returns null for an empty map or when building or serializing fails.
     */
    private String buildUsageXml(final Map<String, DataUsageReportingModel> usageData) {
        // An empty map returns null, and the caller then queues nothing.
        if (usageData.size() == 0) {
            return null;
        }

        String usageReport = null;

        try {
            FileLogger.logDebugMessages(TAG, "Creating TEM Device Usage Data XML");
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element docRoot = doc.createElement(usageRootTag);

            docRoot.setAttribute("type",
                    UploadDataType.DEVICE_USAGE_DATA.getValue());
            doc.appendChild(docRoot);

            Node temUsageInfo = doc.createElement(entriesTag);
            docRoot.appendChild(temUsageInfo);

            // Entries are written in the map's own iteration order.
            for (Map.Entry<String, DataUsageReportingModel> docEntrySet : usageData
                    .entrySet()) {
                DataUsageReportingModel usage = docEntrySet.getValue();

                Node entry = doc.createElement(entryTag);

                Node item = doc.createElement(valueTag);
                item.appendChild(doc.createTextNode(usage.getValue()));
                entry.appendChild(item);

                Node priorityElement = doc.createElement(priorityTag);
                priorityElement.appendChild(doc.createTextNode(normalPriority));
                entry.appendChild(priorityElement);

                // Set the value to string empty if it is null before creating
                // nodes
                String data = usage.getDuration() != null ? usage.getDuration().toString() : "";
                item = doc.createElement(durationTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getCount() != null ? usage.getCount().toString() : "";
                item = doc.createElement(countTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getUser() != null ? usage.getUser() : "";
                item = doc.createElement(userTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getModel() != null ? usage.getModel() : "";
                item = doc.createElement(modelTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getStatus() != null ? usage.getStatus().toString() : "";
                item = doc.createElement(statusTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getVersion() != null ? usage.getVersion().toString() : "";
                item = doc.createElement(versionTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getName() != null ? usage.getName() : "";
                item = doc.createElement(nameTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                data = usage.getSession() != null ? usage.getSession() : "";
                item = doc.createElement(sessionTag);
                item.appendChild(doc.createTextNode(data));
                entry.appendChild(item);

                temUsageInfo.appendChild(entry);
            }

            // The default transformer is used, with no output properties set.
            TransformerFactory transfac = TransformerFactory.newInstance();
            Transformer trans = transfac.newTransformer();
            DOMSource source = new DOMSource(doc);
            String message = "Device Usage Data";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamResult streamResult = new StreamResult(out);
            trans.transform(source, streamResult);
            // The serialized bytes are turned into a String with the platform default charset.
            usageReport = new String(out.toByteArray());

            FileLogger.logDebugMessages(TAG, message, usageReport);
        } catch (ParserConfigurationException e) {
            FileLogger.logError(TAG, e);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return usageReport;
    }

    /**
     * Wraps the type key and the XML in a SyncRecord and saves it to the upload queue.
     */
    private void enqueueMessage(final String apiKey, final String xmlData) {
        application.getSettingsManager().getUploadQueue().saveMessage(new SyncRecord(apiKey, xmlData));
    }

    /**
     * synchronized, so concurrent calls build and queue their reports one at a time.
     * TextUtils.isEmpty covers both null and empty results. Any exception is logged, and nothing
     * is queued for that call.
     */
    public synchronized void sendUsageData() {
        try {
            final String deviceUsage = buildUsageXml(getUsageData());
            if (!TextUtils.isEmpty(deviceUsage)) {
                FileLogger
                        .logDebugMessages(TAG, "Writing TEM Device Usage Data message with normal priority: ",
                                deviceUsage);
                enqueueMessage(UploadDataType.DEVICE_USAGE_DATA.getValue(), deviceUsage);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

}
