/*
 * Runs a WebServiceRequest through one of four AuditingClient operations, sign, authenticateWith,
 * verify or authenticate, without letting exceptions escape. A null request is returned as null
 * with no call made. If the call throws, the exception is logged and set on the request, and the
 * original request is returned in place of a result.
 */
package unnamed;

import java.io.IOException;

public class SafeResourceTransformer {

    protected static final String TAG = SafeResourceTransformer.class.getSimpleName();
    private AuditingClient transformer;

    public SafeResourceTransformer(final AuditingClient resourceSigner) {
        this.transformer = resourceSigner;
    }

    /**
     * IOException and other exceptions are handled alike apart from the log message.
     */
    private void reportFailure(WebServiceRequest resource, Exception exception) {
        if (exception instanceof IOException) {
            FileLogger.logErrorWithDetails(TAG, exception, "Resource IO exception");
            resource.setException(exception);
        } else {
            FileLogger.logErrorWithDetails(TAG, exception, "Resource unexpected exception");
            resource.setException(exception);
        }
    }

    public <T extends WebServiceRequest> T transformOrSelf(T resource) {
        T resultResource = resource;
        if (resource != null) {
            try {
                resultResource = transformer.sign(resource);
            } catch (Exception e) {
                // resultResource still refers to the input here, because the assignment above
                // never completed, so the failure is recorded on the original request.
                reportFailure(resultResource, e);
            }
        }

        return resultResource;
    }

    /**
     * Same as transformWithOptions with a null QueryCondition.
     */
    public <T extends WebServiceRequest> T transformDefault(final T resource) {
        return transformWithOptions(resource, null);
    }

    /**
     * The QueryCondition goes unchanged to authenticateWith; transformDefault passes null for it.
     */
    public <T extends WebServiceRequest> T transformWithOptions(final T resource, final QueryCondition initVector) {
        T resultResource = resource;
        if (resource != null) {
            try {
                resultResource = transformer.authenticateWith(resource, initVector);
            } catch (Exception e) {
                reportFailure(resultResource, e);
            }
        }

        return resultResource;
    }

    public <T extends WebServiceRequest> T transformSafe(T resource) {
        T resultResource = resource;
        if (resource != null) {
            try {
                resultResource = transformer.verify(resource);
            } catch (Exception e) {
                reportFailure(resultResource, e);
            }
        }

        return resultResource;
    }

    public <T extends WebServiceRequest> T transform(T resource) {
        T resultResource = resource;
        if (resource != null) {
            try {
                resultResource = transformer.authenticate(resource);
            } catch (Exception e) {
                reportFailure(resultResource, e);
            }
        }

        return resultResource;
    }
}
