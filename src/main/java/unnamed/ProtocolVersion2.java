package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Identifiers of the supported message protocol versions.
 *
 */
public enum ProtocolVersion2 {

    /**
     * 910 is the version code compared against maxVersion in findSupported.
     */
    VERSION_1(910);

    private static final String TAG = ProtocolVersion2.class.getSimpleName();

    /**
     * The current protocol version.
     */
    public static final ProtocolVersion2 CURRENT = VERSION_1;

    private final int versionCode;

    ProtocolVersion2(int code) {
        versionCode = code;
    }

    /**
     * Create a message reader for the given protocol version.
     */
    static MessageReader createReader(BytesProcessor messageListener, ProtocolVersion2 version) {
        // Only VERSION_1 is accepted. A null version also throws, since null is not VERSION_1.
        if (version != VERSION_1) {
            throw new IllegalArgumentException("Unsupported version: " + version);
        }
        return new DefaultMessageReader(messageListener);
    }

    /**
     * Create a message writer for the given protocol version.
     */
    static TaskFactory createEncoder(ProtocolVersion2 version) {
        if (version != VERSION_1) {
            throw new IllegalArgumentException("Unsupported version: " + version);
        }
        return new DefaultTaskFactory();
    }

    static TaskFactory createDecoder(ProtocolVersion2 version) {
        if (version != VERSION_1) {
            throw new IllegalArgumentException("Unsupported version: " + version);
        }
        return new SessionFactory2();
    }

    /**
     * Finds the newest protocol version supported.
     *
     * @param maxVersion Maximum version allowed.
     * @param minVersion Minimum version needed.
     * @return Supported protocol version, or null if none found.
     */
    public static ProtocolVersion2 findSupported(int maxVersion, int minVersion) {
        // minVersion is checked only against maxVersion, never against a version code. The first
        // constant in declaration order with a code within maxVersion wins, so newer versions must
        // be declared first. Max 1000 gives VERSION_1; max 900 gives null.
        if (minVersion > maxVersion) return null;

        for (ProtocolVersion2 v : values()) {
            if (v.versionCode <= maxVersion) return v;
        }

        return null;
    }

    public static ProtocolVersion2 fromUri(Uri uri, int minVersion) {
        // A missing or unparsable ilv parameter reads as 0, so the result is null.
        return findSupported(parseQueryInt(uri, "ilv"), minVersion);
    }

    private static int parseQueryInt(Uri uri, String key) {
        try {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) return Integer.parseInt(value);
        } catch (Exception e) {
            // Only the tag is logged, not the exception.
            FileLogger.logErrorMessages(TAG);
        }
        return 0;
    }
}
