/*
 * Builds a Container or an EncodableSet from an ElementVector, and returns one shared static
 * default instance instead of a new object when the vector's size is below 1.
 */
package unnamed;

class ParameterFactory {
    static final Container defaultFirstReader = new Container();
    static final EncodableSet defaultSecondReader = new EncodableSet();

    static Container createFirstReader(ElementVector firstReadParameters) {
        return firstReadParameters.size() < 1 ? defaultFirstReader : new Container(firstReadParameters);
    }

    static EncodableSet createSecondReader(ElementVector paramMap) {
        return paramMap.size() < 1 ? defaultSecondReader : new EncodableSet(paramMap);
    }
}
