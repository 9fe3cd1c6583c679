package unnamed;

public interface ResultCallback7<T>{
    /**
     * Called once per operation with the Outcome holding the T result.
     */
    void onResult(Outcome<T> outcome);
}
