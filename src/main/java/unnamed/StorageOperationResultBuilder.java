/*
 * Collects five required values for a status report and builds a CustomAppOperationStatus from
 * them. Each setter rejects null at once, and the field it fills is named differently from the
 * setter, as the exception messages show. build refuses to run until all five are set. Setters
 * return the builder for chaining, and build does not clear the fields, so repeated calls build
 * separate reports from the same values.
 */
package unnamed;

final class StorageOperationResultBuilder extends OperationResult3.StatusReport.Builder {
    private String packageName;
    private OperationResult3.StatusReport.StatusCode operationStatus;
    private String statusMessage;
    private String otherPackageName;
    private String storagePath;

    StorageOperationResultBuilder() {
    }

    @Override
    public final OperationResult3.StatusReport.Builder setCode(OperationResult3.StatusReport.StatusCode code) {
        if (code == null) {
            throw new NullPointerException("Null operationStatus");
        }
        this.operationStatus = code;
        return this;
    }

    /**
     * setMessage fills otherPackageName, not statusMessage; the hint is what goes to
     * statusMessage.
     */
    @Override
    public final OperationResult3.StatusReport.Builder setMessage(String message) {
        if (message == null) {
            throw new NullPointerException("Null otherPackageName");
        }
        this.otherPackageName = message;
        return this;
    }

    /**
     * The details string becomes packageName.
     */
    @Override
    public final OperationResult3.StatusReport.Builder setDetails(String details) {
        if (details == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = details;
        return this;
    }

    @Override
    public final OperationResult3.StatusReport.Builder setHint(String message) {
        if (message == null) {
            throw new NullPointerException("Null statusMessage");
        }
        this.statusMessage = message;
        return this;
    }

    /**
     * The description becomes storagePath.
     */
    @Override
    public final OperationResult3.StatusReport.Builder setDescription(String description) {
        if (description == null) {
            throw new NullPointerException("Null storagePath");
        }
        this.storagePath = description;
        return this;
    }

    @Override
    public final OperationResult3.StatusReport build() {
        // The fields are read into locals once, so the check and the constructor call see the same
        // values.
        String packageName = this.packageName;
        OperationResult3.StatusReport.StatusCode statusCode = this.operationStatus;
        String statusMessage = this.statusMessage;
        String otherPackageName = this.otherPackageName;
        String storagePath = this.storagePath;
        // Lists every missing field in declaration order, each with a leading space. For example,
        // calling only setCode and setMessage gives "Missing required properties: packageName
        // statusMessage storagePath".
        if ((packageName == null) || (statusCode == null) || (statusMessage == null) || (otherPackageName == null) || (storagePath == null)) {
            StringBuilder sb = new StringBuilder();
            if (this.packageName == null) {
                sb.append(" packageName");
            }
            if (this.operationStatus == null) {
                sb.append(" operationStatus");
            }
            if (this.statusMessage == null) {
                sb.append(" statusMessage");
            }
            if (this.otherPackageName == null) {
                sb.append(" otherPackageName");
            }
            if (this.storagePath == null) {
                sb.append(" storagePath");
            }
            throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
        }
        return new CustomAppOperationStatus(packageName, statusCode, statusMessage, otherPackageName, storagePath, null);
    }
}
