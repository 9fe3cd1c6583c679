package unnamed;

/**
 * Detail whose detail list is not supported.
 */
abstract class UnsupportedResponse extends OperationResult3.ActionResult.Detail {

    UnsupportedResponse(ResponseContext type) {
    }

    /**
     * Unsupported operation
     */
    @Override
    public OperationResult3.ActionResult.DetailList getDetailList() {
        // Always throws, with the detail's type as the message. Callers must not ask for the list.
        throw new UnsupportedOperationException(getType().toString());
    }
}
