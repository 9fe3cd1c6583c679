/*
 * Holds one stored credential (user name, password, realm, guid, auth type, extra) and converts it
 * to and from database rows. fromCursor reads the columns by name and decrypts the password.
 * toContentValues writes the fields back under the same column names. The extra field is set only
 * through the package-private constructor and is neither read from a row nor written to one.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CredentialRecord {
    private static final String TAG = "o47";

    private String username;
    private String password;
    private String realm;
    private String guid;
    private String authType;
    private String extra;

    CredentialRecord(String username,
                     String password,
                     String realm,
                     String guid,
                     String authType,
                     String extra) {
        this.username = username;
        this.password = password;
        this.realm = realm;
        this.guid = guid;
        this.authType = authType;
        this.extra = extra;
    }

    private CredentialRecord() {
    }

    /**
     * Builds a record from the cursor's current row, so the cursor must already be positioned. The
     * password is decrypted with the device username as input. An empty or undecryptable value
     * leaves the password null instead of failing, and decryption errors are only logged, so
     * callers must allow a null password.
     */
    public static CredentialRecord fromCursor(Cursor c) {
        CredentialRecord rec = new CredentialRecord();
        rec.setUsername(c.getString(c.getColumnIndex("USERNAME")));
        String encryptedPwd = c.getString(c.getColumnIndex("PASSWORD"));
        try {
            if (!TextUtils.isEmpty(encryptedPwd)) {
                String password = DeviceUtils2.decryptValue(ControlApplication.getInstance(), encryptedPwd, DeviceUtils2.getUsername());
                rec.setPassword(password);
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error decrypting password");
        }
        rec.setRealm(c.getString(c.getColumnIndex("REALM")));
        rec.setAuthType(c.getString(c.getColumnIndex("AUTHTYPE")));
        rec.setGuid(c.getString(c.getColumnIndex("GUID")));
        return rec;
    }

    public String getAuthType() {
        return authType;
    }

    public String getExtra() {
        return extra;
    }

    public String getPassword() {
        return password;
    }

    public String getRealm() {
        return realm;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The column keys match those read by fromCursor, so a record can be written and read back. A
     * null field is stored as a null column value.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("GUID", guid);
        values.put("USERNAME", username);
        values.put("PASSWORD", password);
        values.put("REALM", realm);
        values.put("AUTHTYPE", authType);
        return values;
    }
}
