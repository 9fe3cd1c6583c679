package unnamed;

/**
 * HTTP status codes the agent acts on, with their numeric code.
 */
public enum HttpStatus {
    OK(200),
    NOT_FOUND(404);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
