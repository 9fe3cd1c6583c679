package unnamed;

import java.io.Serializable;

/**
 * A protocol name with a major and minor version, such as HTTP/1.1. Versions of the same protocol
 * compare by major, then minor number.
 */
public class ProtocolVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final String protocol;
    protected final int major;
    protected final int minor;

    public ProtocolVersion(String protocol, int major, int minor) {
        if (protocol == null) {
            throw new IllegalArgumentException("Protocol name may not be null");
        }
        if (major < 0 || minor < 0) {
            throw new IllegalArgumentException("Protocol version numbers may not be negative");
        }
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    /** The same protocol with the given version; this one when the numbers match. */
    public ProtocolVersion forVersion(int major, int minor) {
        if (major == this.major && minor == this.minor) {
            return this;
        }
        return new ProtocolVersion(protocol, major, minor);
    }

    private boolean isComparable(ProtocolVersion other) {
        return other != null && protocol.equals(other.protocol);
    }

    /** Negative, zero or positive as this version is lower than, equal to or higher than other. */
    private int compareToVersion(ProtocolVersion other) {
        int delta = major - other.major;
        return delta != 0 ? delta : minor - other.minor;
    }

    public final boolean isLessOrEqual(ProtocolVersion version) {
        return isComparable(version) && compareToVersion(version) <= 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion version = (ProtocolVersion) other;
        return protocol.equals(version.protocol) && major == version.major && minor == version.minor;
    }

    @Override
    public final int hashCode() {
        return protocol.hashCode() ^ (major * 100000) ^ minor;
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}
