/*
 * Runnable that replays a fragment's steps up to the level held in its state. Level 1 or more
 * calls loadState with the saved sub-bundle stored under requestKey, or null when no bundle was
 * saved, and each level from 2 to 5 adds step2 through step5 in order, so level 3 runs loadState,
 * step2 and step3. Level 0 or below does nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

final class StepDispatcher implements Runnable {
    final FragmentBase callback;
    final String requestKey;
    final StepState state;

    StepDispatcher(StepState stepState, FragmentBase fragment, String key) {
        callback = fragment;
        requestKey = key;
        Objects.requireNonNull(stepState);
        this.state = stepState;
    }

    @Override
    public final void run() {
        Bundle bundle;
        StepState stepState = this.state;
        if (stepState.getLevel() > 0) {
            FragmentBase fragment = this.callback;
            if (stepState.getBundle() != null) {
                String str = this.requestKey;
                bundle = stepState.getBundle().getBundle(str);
            } else {
                bundle = null;
            }
            fragment.loadState(bundle);
        }
        if (stepState.getLevel() >= 2) {
            this.callback.step2();
        }
        if (stepState.getLevel() >= 3) {
            this.callback.step3();
        }
        if (stepState.getLevel() >= 4) {
            this.callback.step4();
        }
        if (stepState.getLevel() >= 5) {
            this.callback.step5();
        }
    }
}
