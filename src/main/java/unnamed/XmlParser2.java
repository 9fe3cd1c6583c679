package unnamed;

/**
 * The response parser a web-service resource fills itself with (XmlObjectParser).
 */
public interface XmlParser2 extends XmlDeserializable {
}
