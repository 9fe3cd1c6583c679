/*
 * Declares a handler that receives a context and a serializable state, optionally with a
 * confirmation-prompt flag.
 */
package unnamed;

import android.content.Context;

public interface ActionHandler {
    void handleEvent(Context context, SerializableState serializableState);
    void handleEventWithFlag(
            Context context,
            SerializableState serializableState,
            boolean shouldPromptUserForConfirmation
    );

}
