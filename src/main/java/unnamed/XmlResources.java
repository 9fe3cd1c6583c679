package unnamed;

/**
 * XML resource ids of the app, by resource name.
 */
public final class XmlResources {
    public static final int preference_assistant_settings = R.xml.preference_assistant_settings;
}
