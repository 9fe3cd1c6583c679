/*
 * Holds an app id, a permission, an option and a list of exceptions, exposed through
 * ConnectionInfo getters that map across: the profile id is the option, the address is the
 * permission and the certificate is the app id. serialize writes the four fields in a fixed order
 * to a Java object stream and Base64-encodes the bytes; deserialize reads them back in the same
 * order, so both must change together.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Model for runtime permission
 */
public class RuntimePermissionModel implements ConnectionInfo{

    private static final String TAG = "wu5";
    private String appId;
    private String runTimePermission;
    private String runTimePermissionOption;
    private String runTimePermissionAllExceptions[];

    @Override
    public String getProfileId() {
        return runTimePermissionOption;
    }

    public RuntimePermissionModel(String appId, String runTimePermission,
                                  String runTimePermissionOption,
                                  String[] runTimePermissionAllExceptions) {
        this.appId = appId;
        this.runTimePermission = runTimePermission;
        this.runTimePermissionOption = runTimePermissionOption;
        this.runTimePermissionAllExceptions = runTimePermissionAllExceptions;
    }

    @Override
    public String getAddress() {
        return runTimePermission;
    }

    @Override
    public List<String> getExceptionList() {
        // Throws NullPointerException while the array is null, as after the no-arg constructor;
        // the list is fixed-size and backed by the array, so set writes through.
        return Arrays.asList(runTimePermissionAllExceptions);
    }

    @Override
    public String getCertificate() {
        return appId;
    }

    /**
     * All fields stay null until deserialize assigns them.
     */
    public RuntimePermissionModel() {
    }

    public String serialize() {
        String result = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeObject(appId);
            oos.writeObject(runTimePermission);
            oos.writeObject(runTimePermissionOption);
            // The array is written as one object, so deserialize reads it back as a single
            // String[].
            oos.writeObject(runTimePermissionAllExceptions);

            oos.flush();

            // Base64.DEFAULT adds line breaks to long output, which decode with DEFAULT accepts.
            result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

        } catch (Exception ex) {
            // On failure the method returns null instead of a partial string.
            Logger2.logError(TAG, ex);
        }

        return result;
    }

    public void deserialize(String data) {

        // Decoding sits outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller.
        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);

        ByteArrayInputStream bis = new ByteArrayInputStream(decodedBytes);

        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            // A failure partway leaves the fields already read replaced and the rest unchanged.
            appId = (String) ois.readObject();
            runTimePermission = (String) ois.readObject();
            runTimePermissionOption = (String) ois.readObject();
            runTimePermissionAllExceptions = (String[]) ois.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            Logger2.logErrorWithDetails(TAG, ex, "error while reading from bytes");
        }
    }

    @Override
    public String toString() {
        // The array is printed through Arrays.toString, which shows "null" when it is unset.
        return "RuntimePermissionModel [appId=" + appId + ", runTimePermission="
                + runTimePermission + ", runTimePermissionOption="
                + runTimePermissionOption + ", runTimePermissionAllException="
                + Arrays.toString(runTimePermissionAllExceptions) + "]";
    }

}
