package unnamed;

import android.util.Base64;

/**
 * Backend name, priority and extra bytes bound to an event.
 */
public abstract class TransportContext {

    /**
     * Only the priority has a default here; the backend name and extras come from the caller.
     */
    public static Builder builder() {
        return new TransportContextImpl.Builder().setPriority(Priority3.DEFAULT);
    }

    /**
     * True for any non-null extras, including an empty array.
     */
    public boolean hasPayload() {
        return getExtras() != null;
    }

    /**
     * The transport backend name.
     */
    public abstract String getBackendName();

    /**
     * The {@link Priority3} of this context.
     */
    public abstract Priority3 getPriority();

    /**
     * Extra bytes for the backend, may be null.
     */
    public abstract byte[] getExtras();

    /**
     * Returns a new context with the same backend name and extras and the given priority; this one
     * is unchanged.
     */
    public TransportContext withPriority(Priority3 priority) {
        return builder()
                .setBackendName(this.getBackendName())
                .setPriority(priority)
                .setExtras(this.getExtras())
                .build();
    }

    /**
     * Final, so every subclass prints the same form; null extras print as an empty string, others
     * as Base64 on one line.
     */
    @Override
    public final String toString() {
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(),
                getPriority(),
                getExtras() == null ? "" : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
    }

    /** Builder for {@link TransportContext}. */
    public abstract static class Builder {
        /** Sets the backend name for this context. */
        public abstract Builder setBackendName(String backendName);

        /** Sets the priority to use for this context. */
        public abstract Builder setPriority(Priority3 priority);

        /** Sets the extra information bytes to pass to the transport. */
        public abstract Builder setExtras(byte[] bytes);

        /** Creates the {@link TransportContext} instance from the builder. */
        public abstract TransportContext build();
    }
}
