/*
 * Carries a result-list header text, taken from an AppResponse's top-results header or given
 * directly, and always reports type 3.
 */
package unnamed;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;

public class HeaderResultItem implements ResultItem {

    private final String headerText;

    public HeaderResultItem(AppResponse appServiceSearchResponse) {
        headerText = appServiceSearchResponse.getTopResultsHeaderString();
    }

    @Override
    public int getType() {
        return 3;
    }

    public String getHeaderText() {
        return headerText;
    }

    public HeaderResultItem(String headerText) {
        this.headerText = headerText;
    }
}
