/*
 * Holds two strings and converts them to and from Base64 text built with Java object
 * serialization, writing first and then second. parseBase64 and toBase64 must keep that order, and
 * both log failures instead of throwing. Equality and hashing compare both strings by value.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StringPair {
    private static final String TAG = StringPair.class.getSimpleName();
    private String first;
    private String second;

    public StringPair() {
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    /**
     * Replaces both fields from text made by toBase64. Malformed Base64 makes decode throw
     * IllegalArgumentException, which neither catch handles. Stream and class errors are logged,
     * and a field read before the error keeps its new value.
     */
    public void parseBase64(final String bytes) {
        ByteArrayInputStream byteArrayInputStream = null;
        byte[] decode = Base64.decode(bytes, 0);
        byteArrayInputStream = new ByteArrayInputStream(decode);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream);
            first = (String) objectInputStream.readObject();
            second = (String) objectInputStream.readObject();
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "error while reading from bytes");
        } catch (ClassNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "error while reading from bytes");
        }
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * Returns the Base64 text of both serialized strings, or null if serialization fails. Null
     * fields are written as null references and come back as null.
     */
    public String toBase64() {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        byte[] outputData = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(first);
            objectOutputStream.writeObject(second);
            objectOutputStream.flush();
            outputData = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(outputData, 0);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        StringPair that = (StringPair) o;

        if (!first.equals(that.first))
            return false;
        return second.equals(that.second);

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * first.hashCode() + second.hashCode(), so equal pairs get
        // equal hashes, as equals requires.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
