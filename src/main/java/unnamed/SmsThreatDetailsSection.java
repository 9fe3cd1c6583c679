package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Details of the SMS protection row: one card a malicious text message, listing the unsafe links
 * it carried.
 */
public class SmsThreatDetailsSection extends SecurityStatusFragment {
    private static final String TAG = "SmsThreatDetailsSection";

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringResourceIds2.mtd_sms_protection_section_header);
    }

    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> items = new ArrayList<>();
        ControlApplication app = ControlApplication.getInstance();
        List<Set<String>> threats = new SmsThreatRepository(app, MtdContentDao.getInstance(app)).getThreats();
        for (int i = 0; i < threats.size(); i++) {
            // The first card carries the count, as on the other detail screens.
            String countString = i == 0
                    ? activity.getResources().getQuantityString(PluralResourceIds.mtd_sms_protection_title,
                            threats.size(), threats.size())
                    : null;
            String description = activity.getString(StringResourceIds2.mtd_sms_protection_description)
                    + "\n" + TextUtils.join("\n", threats.get(i));
            items.add(new SecurityStatusCardItem(countString, description, null, null));
        }
        return items;
    }
}
