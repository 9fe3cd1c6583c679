package unnamed;

/**
 * Pairs a name with a DownloadRequestInfo. Both fields are fixed at construction and may be null.
 */
public class NamedValue2 {
    private final String name;
    private final DownloadRequestInfo value;

    /**
     * Constructor Named Value
     * @param name name
     * @param applicationInfo value
     */
    public NamedValue2(String name, DownloadRequestInfo applicationInfo) {
        this.name = name;
        this.value = applicationInfo;
    }

    /**
     * Get name
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get value
     * @return value
     */
    public DownloadRequestInfo getValue() {
        return value;
    }
}
