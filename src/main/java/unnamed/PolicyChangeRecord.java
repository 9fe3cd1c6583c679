/*
 * An immutable record of one policy switch, giving the old and new policy name and version
 * together with a timestamp, which can be turned into ContentValues for storage.
 */
package unnamed;

import android.content.ContentValues;

public class PolicyChangeRecord {
    private final long timestamp;
    private final String oldPolicyName;
    private final String oldPolicyVersion;
    private final String newPolicyName;
    private final String newPolicyVersion;

    public PolicyChangeRecord(long timestamp, String oldPolicyName, String oldPolicyVersion, String newPolicyName, String newPolicyVersion) {
        this.timestamp = timestamp;
        this.oldPolicyName = oldPolicyName;
        this.oldPolicyVersion = oldPolicyVersion;
        this.newPolicyName = newPolicyName;
        this.newPolicyVersion = newPolicyVersion;
    }

    public String getNewPolicyName() {
        return newPolicyName;
    }

    public String getNewPolicyVersion() {
        return newPolicyVersion;
    }

    public String getOldPolicyName() {
        return oldPolicyName;
    }

    public String getOldPolicyVersion() {
        return oldPolicyVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Each key is the field's own name. The timestamp is stored as a decimal string, so 1000L
     * becomes "1000", and null names or versions are put as null values.
     */
    public ContentValues toContentValues() {
        final ContentValues cv = new ContentValues();
        cv.put("timestamp", Long.toString(timestamp));
        cv.put("oldPolicyName", oldPolicyName);
        cv.put("oldPolicyVersion", oldPolicyVersion);
        cv.put("newPolicyName", newPolicyName);
        cv.put("newPolicyVersion", newPolicyVersion);
        return cv;
    }
}
