/*
 * Turns an element vector into an AsnSequence, returning the shared emptyHolder instance instead
 * of a new object when the vector is empty.
 */
package unnamed;

/**
 * Creates sequences from element vectors.
 */
class ParserFactory {
    static final AsnSequence emptyHolder = new AsnSequence();
    static final DerTaggedSequence defaultHolder = new DerTaggedSequence();
    
    static AsnSequence create(ElementVector elements) {
    	if (elements.size() < 1) {
    		return emptyHolder;
    	}
    	return new AsnSequence(elements);
    }
}
