package unnamed;

import com.zalrenex.maas360.android.control.R;

/**
 * Animation resource ids of the screen transitions.
 */
public final class AnimationResources {
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;

    private AnimationResources() {
    }
}
