// Stand-in for LG's device management SDK (com.lge.mdm), a device SDK that no registry serves. A
// device SDK is the device: this stand-in is a device without LG's management service.
package com.lge.mdm;

/** Entry point of LG's device management service. */
public class LGMDMManager {
    private static final LGMDMManager INSTANCE = new LGMDMManager();

    public static LGMDMManager getInstance() {
        return INSTANCE;
    }

    /** Throws, since this device has no LG management service to report a version. */
    public String getMDMVersion() {
        throw new UnsupportedOperationException("LG MDM service is not present on this device");
    }
}
