package unnamed;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PolicyListener2 {

    /**
     * Callback for policy events.
     *
     * @param operationResult Policy operation result.
     */
    public void onEvent(OperationResult3 operationResult);
}
