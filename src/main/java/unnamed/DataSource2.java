package unnamed;

import java.util.List;

public interface DataSource2 {

    /**
     * Returns whether the data source is ready.
     */
    boolean isReady();

    /**
     * Returns the result for the given name.
     *
     * @param name Name of the data entry to fetch.
     */
    OperationResult3 getByName(String name);

    /**
     * Returns the result for the given names.
     *
     * @param namesList Names of the data entries to fetch.
     */
    OperationResult3 getByNames(List<String> namesList);

    /**
     * Adds a listener.
     *
     * @param listener Listener for change in data source
     */
    void addListener(Listener listener);


    /**
     * Removes a listener.
     *
     * @param listener Listener for change in data source
     */
    void removeListener(Listener listener);

    /**
     * A single abstract method lets listeners be written as lambdas.
     */
    @FunctionalInterface
    interface Listener {
        void onResult(OperationResult3 operationResult);
    }

}
