package unnamed;

public interface ResultCallback7<T>{
    /**
     * Called once per published event of the subscribed class.
     */
    void onResult(Event<? extends T> outcome);
}
