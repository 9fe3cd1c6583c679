package unnamed;

/**
 * The catalog section that lists the apps of one category, read from the category's app rows
 * like any other app list section.
 */
public class AppHistory extends AppListAdapter {

    private final String category;

    public AppHistory(String category) {
        super(null);
        this.category = category;
    }
}
