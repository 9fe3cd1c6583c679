/*
 * Creates CryptoElement instances that record a size, index, label and owning CryptoOperation
 * taken from a ManagedResource2.
 */
package unnamed;

class ElementFactory {
    private static class ElementImpl implements CryptoElement {
        private final int sizeBytes;
        private final int index;
        private final String label;
        private final CryptoOperation parent;

        public ElementImpl(int sizeBytes, int index, String label, CryptoOperation parent) {
            this.sizeBytes = sizeBytes;
            this.index = index;
            this.label = label;
            this.parent = parent;
        }
    }

    static CryptoElement create(ManagedResource2 resource, int index, CryptoOperation operation) {
        // The size is the resource length times four, so a length of 3 gives 12.
        return new ElementImpl(resource.getLength() * 4, index, resource.getName(), operation);
    }
}
