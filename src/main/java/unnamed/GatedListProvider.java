/*
 * Gates the inherited WorkplaceAppsPolicy lists behind a feature flag that is read afresh on every
 * call; when the flag is on, the parent's values pass through unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatedListProvider extends WorkplaceAppsPolicy implements AccountConfig.AppListProvider {
    private static final List<String> emptyList = Collections.unmodifiableList(new ArrayList());

    @Override
    public List<ExceptionWithDetails> getSignatureCertFiles() {
        // When disabled this returns null, while the other two return the shared unmodifiable
        // empty list, so callers of this method must check for null.
        return !AppComponent.getInstance().getConfiguration().getFeatures().isEnabled() ? null : super.getSignatureCertFiles();
    }

    @Override
    public List<String> getAllowedApps() {
        return !AppComponent.getInstance().getConfiguration().getFeatures().isEnabled() ? emptyList : super.getAllowedApps();
    }

    @Override
    public List<String> getSignatureCheckApps() {
        return !AppComponent.getInstance().getConfiguration().getFeatures().isEnabled() ? emptyList : super.getSignatureCheckApps();
    }
}
