/*
 * Wraps one AppStatusCode as an AppStatus. equals holds with any AppStatus reporting an equal
 * status, and hashCode depends only on that status, so equal objects get equal hashes.
 */
package unnamed;

final class PerAppClearStatus extends OperationResult3.AppStatusMap.AppStatus
{
    private final AppStatusCode clearStatus;
    
    PerAppClearStatus(final AppStatusCode clearStatus, final ConstructorToken token) {
        this.clearStatus = clearStatus;
    }
    
    @Override
    public AppStatusCode getStatus() {
        return this.clearStatus;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        return obj == this || (obj instanceof OperationResult3.AppStatusMap.AppStatus && this.clearStatus.equals(((OperationResult3.AppStatusMap.AppStatus)obj).getStatus()));
    }
    
    @Override
    public final int hashCode() {
        return this.clearStatus.hashCode() ^ 0xF4243;
    }
    
    @Override
    public final String toString() {
        return "PerAppStatus{clearStatus=" + this.clearStatus.toString() + "}";
    }
}
