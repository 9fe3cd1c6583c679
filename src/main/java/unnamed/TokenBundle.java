/*
 * Holds id, name, label, URL and optional version, type and description strings, with getters
 * only, so the values are fixed at construction.
 */
package unnamed;

public class TokenBundle {

   
    private String description = "";
   
    private String id;
 
    private String label;
   
    private String name;

    private String type = "";

    private String url;


    private String version;

    /**
     * Leaves version null, while type and description keep their empty-string defaults.
     */
    public TokenBundle(String id, String name, String label, String url) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Assigns all seven fields; nulls passed here replace the empty defaults of type and
     * description.
     */
    public TokenBundle(String id, String name, String version, String type, String description, String label, String url) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.type = type;
        this.description = description;
        this.label = label;
        this.url = url;
    }

}
