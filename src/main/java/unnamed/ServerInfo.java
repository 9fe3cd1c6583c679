/*
 * Gson model whose JSON keys are the single letters o, d and e. There are no setters, so only
 * deserialisation fills the fields, and each getter returns null when its key was absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerInfo {

    @SerializedName("o")
    private String organization;

    @SerializedName("d")
    private String name;

    @SerializedName("e")
    private String email;

    public String getOrganization() {
        return organization;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
