package unnamed;

/**
 * The parser a web-service resource fills itself with from its response, such as XmlPojofier.
 */
public interface Pojofier extends XmlDeserializable {
}
