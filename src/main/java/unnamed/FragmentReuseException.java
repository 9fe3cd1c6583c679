package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Thrown when a fragment is reused with a previously seen fragment Id.
 */
public final class FragmentReuseException extends FragmentException2 {
    private final String previousFragmentId;

    public FragmentReuseException(Fragment frag, String previousId) {
        super(frag, buildMessage(frag, previousId));
        // Assigned only after the super call, which has already checked previousId for null
        // through buildMessage.
        previousFragmentId = previousId;
    }

    // Checks both parameters before the message is built, since the super call has to come first
    private static String buildMessage(Fragment frag, String previousId) {
        Preconditions.checkParameterNotNull(frag, "fragment");
        Preconditions.checkParameterNotNull(previousId, "previousFragmentId");
        return "Attempting to reuse fragment " + frag + " with" +
        " previous ID " + previousId;
    }
}
