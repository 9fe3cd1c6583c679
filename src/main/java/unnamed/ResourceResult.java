package unnamed;

/**
 * Holds the result for a particular resource
 * 
 */
public class ResourceResult<T extends WebServiceRequest> implements TicketResult {

    private int status;

    private Exception exception;

    private T resource;

    /**
     * Default constructor
     */
    public ResourceResult() {

    }

    /**
     * Compares resource and status only, ignoring exception. hashCode uses the same two fields so
     * the equals/hashCode contract holds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass() means a subclass instance never equals a base instance.
        if (getClass() != obj.getClass())
            return false;
        ResourceResult<?> other = (ResourceResult<?>) obj;
        if (resource == null) {
            if (other.resource != null)
                return false;
        } else if (!resource.equals(other.resource))
            return false;
        if (status != other.status)
            return false;
        return true;
    }

    /**
     * Get reference to the exception object that was stored for this result.
     * 
     * @return reference to the exception object
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Get the resource of this result
     * 
     * @return the resource
     */
    public T getResource() {
        return resource;
    }

    /**
     * Get the status of this result
     * 
     * @return status of this result
     */
    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((resource == null) ? 0 : resource.hashCode());
        // For a null resource and status 2: 31*(31*1+0)+2 = 963.
        result = prime * result + status;
        return result;
    }

    /**
     * Set the reference to the exception object for this result.
     * 
     * @param exception
     *            reference to the exception object
     */
    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Set the resource of this result
     * 
     * @param resource
     *            the resource
     */
    public void setResource(T resource) {
        this.resource = resource;
    }

    /**
     * Set the status of this result
     * 
     * @param status
     *            status of this result
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
