/*
 * Mutable holder for an item's name, tag list and URL. The setters store references as given, with
 * no copying or null checks.
 */
package unnamed;

import java.util.List;

public class ItemDetails {
    private String name;
    private List<String> tags;
    private String url;

    public List<String> getTags() {
        return this.tags;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
