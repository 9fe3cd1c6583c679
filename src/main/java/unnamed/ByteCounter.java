package unnamed;

public class ByteCounter implements Headers {
    private long count = 0;

    /**
     * Adds value
     *
     * @param amount value to add
     */
    public void add(long amount) {
        count += amount;
    }
}
