package unnamed;

/**
 * The title row of the security status list: the shield icon, the checkup title, the threats
 * summary and whether the device is quarantined. Its detail link opens the security status list.
 */
public class SecurityStatusTitleModel implements SecurityStatusItem {

    private final int iconRes;
    private final String title;
    private final String subtitle;
    private final boolean quarantined;

    public SecurityStatusTitleModel(int iconRes, String title, String subtitle, boolean quarantined) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.quarantined = quarantined;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getIconResId() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getLabel() {
        return subtitle;
    }

    public boolean isQuarantined() {
        return quarantined;
    }

    public Class<? extends SecurityStatusFragment> getFragmentClass() {
        return SecurityStatusFragment.class;
    }
}
