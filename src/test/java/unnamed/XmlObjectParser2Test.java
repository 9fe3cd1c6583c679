/*
 * Feeds XML strings to XmlObjectParser2, filling a fresh CustomerEntitlements with
 * custEntitlements as the expected root and a null namespace. Repeated entitlement elements
 * directly under the root are gathered into one list, and unmatched elements are skipped along
 * with their children. An empty root leaves the list null, and a different root element raises
 * XmlPullParserException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalrenex.maas360.android.webservices.resources.v10.auth.CustomerEntitlements;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParserException;

/** Server replies read into the web-service resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmlObjectParser2Test {

    private static CustomerEntitlements parse(String xml) throws Exception {
        CustomerEntitlements entitlements = new CustomerEntitlements();
        new XmlObjectParser2().parse(entitlements, null, "custEntitlements",
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return entitlements;
    }

    @Test
    public void unwrappedListItemsAreCollectedAndUnknownElementsSkipped() throws Exception {
        CustomerEntitlements entitlements = parse("<custEntitlements>"
                + "<entitlement/>"
                + "<unknown><nested>1</nested></unknown>"
                + "<entitlement></entitlement>"
                + "</custEntitlements>");
        // Both the self-closing and the empty-pair entitlement count, and the unknown element
        // between them does not break the list.
        assertEquals(2, entitlements.getEntitlements().size());
    }

    @Test
    public void emptyElementLeavesListUnset() throws Exception {
        assertNull(parse("<custEntitlements/>").getEntitlements());
    }

    @Test(expected = XmlPullParserException.class)
    public void otherRootElementIsRefused() throws Exception {
        parse("<somethingElse/>");
    }
}
