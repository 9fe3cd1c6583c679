package unnamed;

import java.util.List;

/**
 * What the app catalog shows for one app: the app, its details, its custom text attributes (long
 * ones and short ones, URLs among the short), its most recent user reviews, and whether reviews
 * are on. The signed-in account is passed along with them but not kept. A long text attribute named "description" or "changelog" stands in for the app's own
 * description or change log.
 */
public class ReviewSource {
    private final AppEntry entry;
    private final AppDetails details;
    private final List<AppCustomAttribute> longTexts;
    private final List<AppCustomAttribute> shortTexts;
    private final List<AppUserReviewRecord> reviews;
    private final boolean reviewEnabled;

    public ReviewSource(AppEntry entry, AppDetails details, List<AppCustomAttribute> longTexts,
            List<AppCustomAttribute> shortTexts, List<AppUserReviewRecord> reviews, String accountId,
            boolean reviewEnabled) {
        this.entry = entry;
        this.details = details;
        this.longTexts = longTexts;
        this.shortTexts = shortTexts;
        this.reviews = reviews;
        this.reviewEnabled = reviewEnabled;
    }

    public AppEntry getFeaturedItem() {
        return entry;
    }

    public AppEntry getApp() {
        return entry;
    }

    public AppEntry getAppBundle() {
        return entry;
    }

    public AppDetails getAppDetails() {
        return details;
    }

    public AppDetails getDetails() {
        return details;
    }

    public List<AppCustomAttribute> getCustomAttributes() {
        return longTexts;
    }

    public List<AppCustomAttribute> getExtraAttributes() {
        return shortTexts;
    }

    public List<AppUserReviewRecord> getUserReviews() {
        return reviews;
    }

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    /** The "description" long text attribute, or null when the app has none. */
    public String getDescriptionOverride() {
        return findLongText("description");
    }

    public String getLocalizedDescription() {
        return findLongText("description");
    }

    /** The "changelog" long text attribute, or null when the app has none. */
    public String getLocalizedChangelog() {
        return findLongText("changelog");
    }

    private String findLongText(String name) {
        if (longTexts == null) {
            return null;
        }
        for (AppCustomAttribute attribute : longTexts) {
            if (name.equalsIgnoreCase(attribute.getAttributeName())) {
                return attribute.getAttributeValue();
            }
        }
        return null;
    }
}
