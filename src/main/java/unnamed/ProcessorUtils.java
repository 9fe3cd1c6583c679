package unnamed;

final class ProcessorUtils {

    /**
     * @return the number of processors available to the runtime.
     */
    static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
