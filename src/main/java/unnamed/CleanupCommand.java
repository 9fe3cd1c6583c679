package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The clean-up the OEM helper runs when the agent is removed: packages to uninstall, packages whose
 * data to clear, identity and CA certificate aliases to remove, and packages to enable again.
 */
public class CleanupCommand implements ByteSerializable {
    private static final String TAG = "CleanupCommand";

    private final ArrayList<String> packagesToRemove;
    private final ArrayList<String> packagesToClear;
    private final ArrayList<String> identityAliases;
    private final ArrayList<String> caAliases;
    private final HashSet<String> packagesToEnable;

    public CleanupCommand(List<String> packagesToRemove, List<String> packagesToClear,
                          List<String> identityAliases, List<String> caAliases,
                          Set<String> packagesToEnable) {
        this.packagesToRemove = new ArrayList<>(packagesToRemove);
        this.packagesToClear = new ArrayList<>(packagesToClear);
        this.identityAliases = new ArrayList<>(identityAliases);
        this.caAliases = new ArrayList<>(caAliases);
        this.packagesToEnable = new HashSet<>(packagesToEnable);
    }

    /** The five collections in constructor order; null when they can't be written. */
    @Override
    public byte[] serialize() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(packagesToRemove);
            out.writeObject(packagesToClear);
            out.writeObject(identityAliases);
            out.writeObject(caAliases);
            out.writeObject(packagesToEnable);
            out.flush();
            return bytes.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }
}
