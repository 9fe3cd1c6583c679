/*
 * Holds one shared ObjectFactory. The factory's createOfType builds a new exception of the same
 * type as the sample t, carrying the descriptor and value. Types other than the two handled ones
 * raise UnknownTypeException.
 */
package unnamed;

public final class ObjectFactoryHolder {
    public static final ObjectFactory INSTANCE = new ObjectFactory();

    public static final class ObjectFactory {
        private ObjectFactory() {
        }

        private <T> T createOfType(TypeDescriptor typeDescriptor, String value, T t) throws UnknownTypeException {

            // CreatePublicKeyDomException is tested first, so it wins when t is an instance of
            // both types.
            if (t instanceof CreatePublicKeyDomException) {
                return (T) new CreatePublicKeyDomException(typeDescriptor, value);
            } else if (t instanceof PublicKeyDomException) {
                return (T) new PublicKeyDomException(typeDescriptor, value);
            } else {

                throw new UnknownTypeException();
            }
        }
    }
}
