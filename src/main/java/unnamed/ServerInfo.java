package unnamed;

/**
 * Fields are filled from the single-letter JSON keys and have no setters.
 */
public class ServerInfo {

    @JsonKey("o")
    private String organization;

    @JsonKey("d")
    private String name;

    @JsonKey("e")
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
