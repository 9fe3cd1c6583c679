/*
 * Contract for a client that passes a web service request through authentication, optionally with
 * a query condition, or through signing or verification, returning the same request type.
 */
package unnamed;

import java.io.IOException;

public interface AuditingClient {
    <T extends WebServiceRequest> T authenticate(T webServiceRequest) throws IOException;

    <T extends WebServiceRequest> T authenticateWith(T webServiceRequest, QueryCondition queryCondition) throws IOException;

    <T extends WebServiceRequest> T sign(T webServiceRequest) throws IOException;

    <T extends WebServiceRequest> T verify(T webServiceRequest) throws IOException;

    ProgressCallback getRequestAuditContext();
}
