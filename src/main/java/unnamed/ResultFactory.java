package unnamed;

public interface ResultFactory {

    /**
     * The one method: it turns the params and load params into a Task2 yielding a
     * PrepareEnvironmentResponse.
     */
    Task2<PrepareEnvironmentResponse> load(
            ValueParcelable params,
            LoadParams loadParams);
}
