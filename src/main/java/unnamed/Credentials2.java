/*
 * Gson-mapped holder for a user name, a password and a custom value, read through getters; each
 * field's JSON key comes from its @SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Credentials2 {
    @SerializedName("custom")
    String custom;
    @SerializedName("password")
    String password;
    @SerializedName("userName")
    String userName;

    public String getCustom() {
        return custom;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}
