/*
 * Turns the quarantine restriction codes reported by QuarantineManager into localized labels,
 * keeping their order.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RestrictionLabels {
    public List<String> getRestrictionLabels(Activity activity) {
        List<String> quarantinedRestrictions = new ArrayList<>();
        List<String> restrictionsList = QuarantineManager.getInstance().getQuarantineRestrictions();
        // Labels are added to the outer list as a side effect inside map, and the collected stream
        // result is discarded; the method returns that outer list. A code that is not recognized
        // adds nothing.
        restrictionsList.stream().map(s -> {
            switch (s) {
                case "RESTRICT_EMAIL":
                    return quarantinedRestrictions.add(activity.getString(R.string.mtd_settings_quarantine_restrictions_email));
                case "RESTRICT_WIFI":
                    return quarantinedRestrictions.add(activity.getString(R.string.mtd_settings_quarantine_restrictions_wifi));
                case "REVOKE_ALL_ACCESS":
                    return quarantinedRestrictions.add(activity.getString(R.string.mtd_settings_quarantine_restrictions_access));
                case "MFA":
                    return quarantinedRestrictions.add(activity.getString(R.string.mtd_settings_quarantine_restrictions_mfa));
                default:
                    break;
            }
            return null;
        }).filter(Objects::nonNull).collect(Collectors.toList());

        return quarantinedRestrictions;
    }
}
