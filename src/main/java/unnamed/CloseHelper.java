/*
 * Releases closable through ResourceReleaser and does nothing when it is null; without a main
 * error any release failure propagates, otherwise it goes to addSuppressed with main and is not
 * rethrown.
 */
package unnamed;

public final class CloseHelper {
    public static final void closeWithSuppressed(AutoCloseable closable, Throwable main) {
	    if (closable != null) {
	        if (main == null) {
	            ResourceReleaser.releaseResource(closable);
	        }
	        else {
	            try {
	            	ResourceReleaser.releaseResource(closable);
	            } catch (Throwable th) {
	                StandardCredentialException.addSuppressed(main, th);
	            }
	        }
	    }
    }
}
