package unnamed;

/**
 * The control service of a device that an OEM helper app manages (the multi-OEM case). It works
 * as the standard service does, except that the helper can carry the kiosk restrictions on a
 * device whose platform alone cannot.
 */
public class EmailClientProvider extends ConfigStoreImpl {

    /**
     * The helper's kiosk support counts as the platform's unmanaged kiosk level.
     */
    @Override
    public int getVersion() {
        int version = super.getVersion();
        if (version == 3 && MultiOemController.getInstance().isKioskRestrictionSupported()) {
            return 4;
        }
        return version;
    }
}
