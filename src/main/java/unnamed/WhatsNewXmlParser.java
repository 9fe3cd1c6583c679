/*
 * Fills a WhatsNewModel from an XML stream. parse builds a DOM document, requires exactly one
 * WhatsNew element and passes it to parseRoot. parseRoot sets the version, then adds feature
 * entries and permission entries in document order. Resource names in attributes are resolved to
 * ids through this app's Resources, and bad input ends in an IllegalArgumentException. Entries
 * added before a failure stay in the model.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WhatsNewXmlParser {

    private final Resources resources;
    private final String packageName;

    /**
     * Captures resources and package name once, so every lookup resolves against this app's own
     * package.
     */
    public WhatsNewXmlParser(final Context context) {
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    private void parseEntries(final WhatsNewModel model, final NodeList nodes) {
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                // getElementsByTagName returns only elements, so the cast holds.
                final Element el = (Element) nodes.item(i);
                // Required attributes
                final int descriptionId = getResourceId(el.getAttribute("description"), "string",
                        "Entry", "description");
                // Optional attributes
                final String condition = el.getAttribute("condition");
                // A missing condition comes back empty and is left unset on the entry.
                final WhatsNewFeatureEntry entry = new WhatsNewFeatureEntry();
                if (!TextUtils.isEmpty(condition)) {
                    entry.setCondition(condition);
                }
                entry.setDescriptionId(descriptionId);
                model.addFeatureEntry(entry);
            }
        }
    }

    private void parsePermissions(final WhatsNewModel model, final NodeList nodes) {
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                final Element el = (Element) nodes.item(i);
                // Required attributes
                final String title = el.getAttribute("title");
                final int descriptionId = getResourceId(el.getAttribute("description"), "string",
                        "Permission", "description");
                // Optional attributes
                final String image = el.getAttribute("image");
                final String condition = el.getAttribute("condition");
                final String key = el.getAttribute("key");
                // Optional fields are set before the title lookup, so a bad title throws after the
                // entry is built but before it reaches the model.
                final WhatsNewPermissionEntry entry = new WhatsNewPermissionEntry();
                if (!TextUtils.isEmpty(condition)) {
                    entry.setCondition(condition);
                }
                if (!TextUtils.isEmpty(key)) {
                    entry.setKey(key);
                }
                entry.setTitleId(getResourceId(title, "string", "Permission", "title"));
                entry.setDescriptionId(descriptionId);
                // The image is looked up only when present, and as a drawable rather than a
                // string.
                if (!TextUtils.isEmpty(image)) {
                    entry.setImageId(getResourceId(image, "drawable", "Permission", "image"));
                }
                model.addPermissionEntry(entry);
            }
        }
    }

    private void parseVersion(final WhatsNewModel model, final String versionAttr) {
        int version;
        try {
            // Non-integer text such as 2.0, or a missing attribute, fails here; 0 or -1 fail the
            // next check; 3 becomes the version.
            version = Integer.parseInt(versionAttr);
        } catch (final Exception e) {
            throw new IllegalArgumentException(
                    "Root WhatsNew element must have integer version attribute");
        }
        if (version <= 0) {
            throw new IllegalArgumentException(
                    "Root WhatsNew element must have integer version attribute > 0");
        }
        model.setVersion(version);
    }

    /**
     * Entry and Permission elements are found at any depth under the root, not only as direct
     * children.
     */
    private void parseRoot(final WhatsNewModel model, final Element root) {
        // Parse required attributes
        parseVersion(model, root.getAttribute("version"));
        // Parse Entries and Permissions
        parseEntries(model, root.getElementsByTagName("Entry"));
        parsePermissions(model, root.getElementsByTagName("Permission"));
    }

    @SuppressLint({"DiscouragedApi"})
    private int getResourceId(final String name, final String type, final String tag,
                              final String attr) {
        // getIdentifier returns 0 when no resource has that name and type, and this becomes an
        // error naming the tag and attribute.
        final int resourceId = resources.getIdentifier(name, type, packageName);
        if (resourceId == 0) {
            throw new IllegalArgumentException(
                    String.format(
                            "Cannot find resource id for name=%s type=%s defined in tag=%s " +
                                    "attribute" +
                                    "=%s",
                            name, type, tag, attr));
        }
        return resourceId;
    }

    public void parse(final WhatsNewModel model, final InputStream input) {
        Document document;
        try {
            document =
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
        } catch (final Exception e) {
            // Parser setup errors and malformed XML both become the same IllegalArgumentException,
            // with the cause kept.
            throw new IllegalArgumentException("Couldn't parse XML", e);
        }
        final NodeList nodes = document.getElementsByTagName("WhatsNew");
        // A document with zero or several WhatsNew elements anywhere is rejected.
        if (nodes == null || nodes.getLength() != 1) {
            throw new IllegalArgumentException("There must be a single element with tag " +
                            "WhatsNew");
        }
        parseRoot(model, (Element) nodes.item(0));
    }
}
