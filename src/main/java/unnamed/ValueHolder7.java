/*
 * Abstract base that stores a single int fixed at construction.
 */
package unnamed;

abstract class ValueHolder7 {
    private final int value;

    ValueHolder7(int value) {
        this.value = value;
    }

    final int getValue() {
        return this.value;
    }
}
