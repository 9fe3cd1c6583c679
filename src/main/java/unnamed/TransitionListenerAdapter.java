/*
 * Supplies empty bodies for the cancel, end, pause, resume and start transition callbacks. A
 * subclass overrides only the events it cares about, and the rest do nothing. Each method ignores
 * its transition argument and returns at once.
 */
package unnamed;

public class TransitionListenerAdapter implements TransitionTarget.TransitionListener {
    @Override // unnamed.TransitionTarget.TransitionListener
    public void onTransitionCancel(TransitionTarget transition) {
    }

    @Override // unnamed.TransitionTarget.TransitionListener
    public void onTransitionEnd(TransitionTarget transition) {
    }

    @Override // unnamed.TransitionTarget.TransitionListener
    public void onTransitionPause(TransitionTarget transition) {
    }

    @Override // unnamed.TransitionTarget.TransitionListener
    public void onTransitionResume(TransitionTarget transition) {
    }

    @Override // unnamed.TransitionTarget.TransitionListener
    public void onTransitionStart(TransitionTarget transition) {
    }
}
