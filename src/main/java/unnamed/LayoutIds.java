package unnamed;

/**
 * Layout resource identifiers. The values must match the packaged resources.
 */
public final class LayoutIds
{

    public static final int force_upgrade_activity_layout = 2131493068;
    public static final int utils_spinner_layout = 2131493275;

}
