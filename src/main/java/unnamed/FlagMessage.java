/*
 * Context element holding a mutable enabled flag; every instance registers under the one shared
 * KEY, which it passes to its superclass.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlagMessage extends AbstractContextElement {

    public static final MessageKey KEY = new MessageKey(null);

    public boolean enabled;

    public FlagMessage() {
        super(KEY);
    }

    public static final class MessageKey implements ElementContext.Key<FlagMessage> {

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public MessageKey(DefaultConstructorMarker marker) {
            this();
        }

        private MessageKey() {}
    }
}
