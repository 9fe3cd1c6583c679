/*
 * Exposes PreferencesProto parsing through a static Companion instance. The public Companion
 * constructor that takes a DefaultConstructorMarker only delegates to the private one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.InputStream;

public final class PreferenceParser {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Rejects a null stream, then turns InvalidProtocolException into DataRequest with a fixed
         * message and the cause attached; no other exception is wrapped.
         */
        public final PreferencesProto parseFrom(InputStream input) throws DataRequest {
            Preconditions.checkNotNullParameter(input, "input");
            try {
                PreferencesProto prefs = PreferencesProto.parseFrom(input);
                Preconditions.checkNotNullExpressionValue(prefs, "{\n                Prefer\u2026From(input)\n            }");
                return prefs;
            } catch (InvalidProtocolException ex) {
                throw new DataRequest("Unable to parse preferences proto.", ex);
            }
        }
    }
}
