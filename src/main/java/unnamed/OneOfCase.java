package unnamed;

/**
 * Base of the OperationResult3.Outcome variants. Each variant overrides the getter of its own
 * payload; asking a variant for another variant's payload throws, naming the variant it is.
 */
abstract class OneOfCase extends OperationResult3.Outcome {

    OneOfCase(Object unused) {
    }

    private UnsupportedOperationException wrongCase() {
        return new UnsupportedOperationException(getCode().toString());
    }

    @Override
    public OperationResult3.AppStatusMap getAppStatuses() {
        throw wrongCase();
    }

    @Override
    public OperationResult3.StatusReport getReport() {
        throw wrongCase();
    }

    @Override
    public OperationResult3.ActionResult getActionResult() {
        throw wrongCase();
    }

    @Override
    public OperationResult3.StatusReport getError() {
        throw wrongCase();
    }
}
