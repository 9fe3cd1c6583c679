/*
 * Policy contract: enabled and ready flags, plus a yes-or-no test for a LockscreenBase.
 */
package unnamed;

public interface AccessPolicy {

    boolean isEnabled();

    boolean isReady();

    boolean accepts(LockscreenBase lockscreenBase);
}
