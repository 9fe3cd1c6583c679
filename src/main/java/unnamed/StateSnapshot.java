package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Snapshot of a command type, a count and a label that can be encoded to and decoded from a string.
 */
public class StateSnapshot {

    private static final String TAG = "l2";

    /**
     * Command type.
     */
    private CommandType mode;

    /**
     * Count.
     */
    private int count;

    /**
     * Label.
     */
    private String label;

    /**
     * Constructor.
     */
    public StateSnapshot() {
    }

    /**
     * Get the string representation of the snapshot.
     *
     * @return The Base64 encoded snapshot, or null on failure.
     */
    public String encode() {
        try {
            // Create a byte array output stream and an object output stream.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            // Write the fields to the object output stream.
            objectOutputStream.writeInt(mode.ordinal());
            objectOutputStream.writeInt(count);
            objectOutputStream.writeObject(label);
            objectOutputStream.flush();

            // Return the byte array as a Base64 encoded string.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Decode a snapshot string produced by {@link #encode()}.
     *
     * @param encodedString The encoded string.
     */
    public void decode(String encodedString) {
        try {
            // Decode the encoded string into a byte array.
            byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);

            // Create a byte array input stream and an object input stream.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodedBytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

            // Read the fields from the object input stream.
            mode = CommandType.values()[objectInputStream.readInt()];
            count = objectInputStream.readInt();
            label = (String) objectInputStream.readObject();
        } catch (Exception e) {
            // Fields are assigned one by one, so a failure partway through leaves earlier fields
            // updated and later ones unchanged.
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Constructor.
     *
     * @param mode The mode.
     * @param count The count.
     * @param label The label.
     */
    public StateSnapshot(CommandType mode, int count, String label) {
        this.mode = mode;
        this.count = count;
        // A null label is stored as an empty string. The no-arg constructor leaves label null
        // until decode sets it.
        this.label = label == null ? "" : label;
    }

    /**
     * Get the mode.
     * @return The mode.
     */
    public CommandType getMode() {
        return mode;
    }

    /**
     * Get the label.
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get the count.
     * @return The count.
     */
    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        StateSnapshot otherStateSnapshot = (StateSnapshot) obj;

        // Compares count, mode and label. hashCode uses the same three fields, so equal snapshots
        // hash alike.
        return new ReflectiveEqualityChecker()
                .append(this.count, otherStateSnapshot.count)
                .appendObject(this.mode, otherStateSnapshot.mode)
                .appendObject(this.label, otherStateSnapshot.label)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashBuilder(17, 37)
                .append(this.mode)
                .append(this.count)
                .append(this.label)
                .toHashCode();
    }
}
