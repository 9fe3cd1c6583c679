package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The malicious text messages found by the SMS protection: each is a checked message (its request
 * tag) whose links the reputation service rated unsafe, with those links.
 */
public class SmsThreatRepository {

    private final MtdContentDao dao;

    public SmsThreatRepository(Context context, MtdContentDao dao) {
        this.dao = dao;
    }

    /** One entry a malicious message: its unsafe links, in no set order. */
    public List<Set<String>> getThreats() {
        List<Set<String>> threats = new ArrayList<>();
        for (String tag : dao.getUnsafeUrlTags()) {
            Set<String> urls = dao.getUnsafeUrlsByTag(tag);
            if (urls != null && !urls.isEmpty()) {
                threats.add(urls);
            }
        }
        return threats;
    }
}
