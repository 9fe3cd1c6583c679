package unnamed;

/**
 * Fills a resource from an XML response with XmlObjectParser; the resource's root tag must match
 * the response's root element.
 */
public class XmlPojofier extends XmlObjectParser implements Pojofier {
}
