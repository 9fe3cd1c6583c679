package unnamed;

import androidx.fragment.app.Fragment;

public final class RetainInstanceException extends FragmentAwareBase {
    /**
     * The message embeds the fragment's toString so the failing fragment can be identified.
     */
    public RetainInstanceException(Fragment fragment) {
        super(fragment,
                "Attempting to get retain instance for fragment " + fragment);
    }
}
