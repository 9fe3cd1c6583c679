/*
 * Collects the status and detail of an action result and turns them into a
 * RequestDeviceInfoStatus. Each setter returns the builder so calls can be chained, and build
 * succeeds only after both setters have run.
 */
package unnamed;

/**
 * Builder for action results. Both setters reject null, and both values must be set before build.
 */
final class DefaultActionResultBuilder extends OperationResult3.ActionResult.Builder {
    private OperationResult3.ActionResult.ActionStatus status;
    private OperationResult3.ActionResult.Detail detail;

    DefaultActionResultBuilder() {
    }

    @Override
    public final OperationResult3.ActionResult.Builder setStatus(OperationResult3.ActionResult.ActionStatus status) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        return this;
    }

    /**
     * Has no access modifier, so only code in this package can set the detail.
     */
    @Override
    final OperationResult3.ActionResult.Builder setDetail(OperationResult3.ActionResult.Detail newDetail) {
        if (newDetail == null) {
            throw new NullPointerException("Null detail");
        }
        this.detail = newDetail;
        return this;
    }

    @Override
    public final OperationResult3.ActionResult build() {
        // Every missing property is named, not just the first: with neither set, the message reads
        // "Missing required properties: status detail".
        if (status == null || detail == null) {
            StringBuilder missing = new StringBuilder();
            if (status == null) {
                missing.append(" status");
            }
            if (detail == null) {
                missing.append(" detail");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new RequestDeviceInfoStatus(status, detail, null);
    }
}
