package unnamed;

/**
 * The keys in SerializedKey must match the incoming field names; renaming the Java fields does not
 * change them.
 */
public class Credentials2 {
    @SerializedKey("custom")
    String custom;
    @SerializedKey("password")
    String password;
    @SerializedKey("userName")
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
