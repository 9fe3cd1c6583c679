package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A stored action manifest: the ActionReq entries of the file, encrypted under the manifest's id,
 * read back as actions keyed by action id.
 */
public class ManifestParser {

    private static final String TAG = "ManifestParser";

    /**
     * The manifest's actions by action id, in file order.
     */
    public final Map<String, AppStoreAction> items = new LinkedHashMap<>();

    private ManifestParser() {
    }

    /**
     * Decrypts and parses the manifest file; null when it cannot be read or parsed.
     */
    public static ManifestParser parse(File file, String id) {
        try {
            String xml = CipherHelper.readEncrypted(new DecryptionParams(id, FileCategory.ACTION_MANIFEST), file);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            ManifestParser manifest = new ManifestParser();
            NodeList actionNodes = document.getElementsByTagName("ActionReq");
            for (int i = 0; i < actionNodes.getLength(); i++) {
                AppStoreAction action = AppStoreAction.fromNode(actionNodes.item(i));
                if (action != null && action.actionId != null) {
                    manifest.items.put(action.actionId, action);
                }
            }
            FileLogger.logInfoMessages(TAG, "Manifest ", id, " holds ", String.valueOf(manifest.items.size()), " actions");
            return manifest;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to parse manifest ", id);
            return null;
        }
    }
}
