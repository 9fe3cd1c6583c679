package unnamed;

/**
 * This class can be used to create/reuse the StringBuilder instances.
 * Released builders with a capacity above a threshold are trimmed.
 */
public class StringBuilderPool {
    private StringBuilder[] pool;

    private int top = -1;

    private final int maxIndex;
    private static final int SIZE_THRESHOLD = 5000;

    public StringBuilderPool(int size) {
        this.pool = new StringBuilder[size];
        this.maxIndex = size - 1;
    }

    /**
     * Builders are cleared before pooling, and a builder released into a full pool is dropped.
     * Capacity above 5000 is trimmed so pooled builders do not keep large buffers.
     */
    public synchronized void release(StringBuilder element) {
        if (element != null) {
            element.setLength(0);
            if (this.top < this.maxIndex) {
                this.pool[++this.top] = element;
                if (element.capacity() > SIZE_THRESHOLD) {
                    element.trimToSize();
                }
            }
        }
    }

    public synchronized StringBuilder acquire() {

        // Returns the most recently released builder, or a new one when the pool is empty.
        return (this.top == -1) ? new StringBuilder() : this.pool[this.top--];
    }
}
