/*
 * Each constant holds an SQL ORDER BY fragment for an app list column: name ascending without
 * case, the rest descending.
 */
package unnamed;

public enum SortOrder {
    NAME_ASC("appName COLLATE NOCASE  ASC "),
    NUMBER_OF_DOWNLOADS("downloadCount DESC "),
    LAST_DISTRIBUTED_TIME("publishTime DESC "),
    CORP_RATING("corpRating DESC "),
    FEATURED_APP_ORDER("featureOrder DESC "),
    FEATURED_BUNDLE_ORDER("bundleFeaturedOrder DESC ");
    
    private String sortClause;

    SortOrder(String str) {
        this.sortClause = str;
    }

    public String getSortClause() {
        return this.sortClause;
    }
}
