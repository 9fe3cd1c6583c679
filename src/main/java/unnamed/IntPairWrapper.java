/*
 * A concrete subclass of Pairs.IntPair that only passes both ints to its constructor.
 */
package unnamed;

public class IntPairWrapper extends Pairs.IntPair {
    public IntPairWrapper(int first, int second) {
        super(first, second);
    }
}
