/*
 * Mutable holder for page fields: a title, a URL, a tag list that starts out empty, and an enabled
 * flag that has only a setter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PageMetadata {
    private boolean enabled;
    private List<String> tags = new ArrayList();
    private String title;
    private String url;

    public String getTitle() {
        return this.url;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getUrl() {
        return this.title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the given reference itself, so the caller's later changes show through getTags; null
     * is accepted.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
