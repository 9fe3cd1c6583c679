/*
 * Reads a lock screen policy bundle into inherited lock screen state. applyTo gets the bundle from
 * the policy context and chooses overlay and/or enterprise mode from overlayType. It then fills
 * emergency phone, opacity and wallpaper settings for the given screen size, and finally sets
 * title from buildKey. Each private parser writes into its own inherited holder (status, header,
 * extras, scale, imageSettings). Most fields change only when their key is present, so older
 * values stay for keys that are missing. An exception in any step is logged and skips the steps
 * after it, which leaves the state partly updated.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import java.util.Map;
import java.util.Set;

public class LockscreenPolicyParser extends LockscreenBase {

    private static final String TAG = "nv3";

    /**
     * Copies the emergency phone keys into status. A missing key leaves its field as it was,
     * except alignment, which falls back to center.
     */
    private void parseEmergencyPhone(PolicyBundle values) {
        PolicyBundle.PolicyValue value = values.getValue("emergencyPhoneNumber");
        if (value != null) {
            status.phoneNumber = value.value;
        }

        value = values.getValue("emergencyPhoneTopPosition");
        if (value != null) {
            status.topPosition = value.asInt();
        }

        value = values.getValue("emergencyPhoneIconPath");
        if (value != null) {
            status.iconPath = value.value;
            // Both the raw icon path and the local file path derived from it by getFilePath are
            // kept.
            status.iconFilePath = getFilePath(value.value);
        }

        value = values.getValue("emergencyPhoneBottomPosition");
        if (value != null) {
            status.bottomPosition = value.asInt();
        }

        value = values.getValue("emergencyPhoneShowBackground");
        if (value != null) {
            // The comparison ignores case, so "TRUE" gives true and any other text gives false.
            status.showBackground = value.value.equalsIgnoreCase("true");
        }

        // label can be null
        value = values.getValue("emergencyPhoneLabel");
        if (value != null) {
            // A present key with a null value stores an empty string, so this step never sets the
            // label to null.
            status.label = value.value != null ? value.value : "";
        }

        value = values.getValue("emergencyPhoneAlignment");
        // An empty string is treated as absent, so asInt is never called on it.
        if (value != null && !TextUtils.isEmpty(value.value)) {
            status.alignment = value.asInt();
        } else {
            // default value is center
            status.alignment = Gravity.CENTER;
        }

        value = values.getValue("emergencyPhoneIconEncCrc");
        if (value != null) {
            status.iconEncCrc = value.value;
        }

        value = values.getValue("emergencyPhoneIconKey");
        if (value != null) {
            status.iconKey = value.value;
        }
    }

    /**
     * Copies the enterprise name, logo, address and phone keys into header. A missing key leaves
     * that header field unchanged.
     */
    private void parseEnterpriseDetails(PolicyBundle values) {
        FileLogger.logDebugMessages(TAG, "Loading parameters for enterprise details.");
        PolicyBundle.PolicyValue value = values.getValue("enterpriseName");
        if (value != null) {
            header.name = value.value;
        }

        value = values.getValue("enterpriseLogoUrl");
        if (value != null) {
            header.logoUrl = value.value;
            // Both the logo URL and the file path derived from it are kept, so later code can use
            // either.
            header.logoFilePath = getFilePath(value.value);
        }

        value = values.getValue("enterpriseAddress");
        if (value != null) {
            header.address = value.value;
        }

        value = values.getValue("enterprisePhoneNumber");
        if (value != null) {
            header.phoneNumber = value.value;
        }

        value = values.getValue("enterpriseLogoCrc");
        if (value != null) {
            header.logoCrc = value.value;
        }

        value = values.getValue("enterpriseLogoKey");
        if (value != null) {
            header.logoKey = value.value;
        }
    }

    private void parseOpacity(PolicyBundle values) {
        PolicyBundle.PolicyValue value = values.getValue("lockScreenOverlayTransparency");
        if (value != null && !TextUtils.isEmpty(value.value)) {
            // The percentage becomes a fraction, so 40 gives 0.4. The float cast applies before
            // the division, so the fraction is not lost to integer division.
            scale = (float) value.asInt() / 100;
        } else {
            // A missing or empty value gives scale 1.
            scale = 1;
        }
    }

    /**
     * Chooses the small, medium or large wallpaper key set from the screen layout size. The CRC
     * and key are read only when that set's URL key exists; otherwise url stays null and crc and
     * key stay empty.
     */
    private void parseWallpaper(PolicyBundle values, int screenSize) {
        FileLogger.logDebugMessages(TAG, "Getting screen size " + screenSize);
        String url = null, crc = "", key = "";
        PolicyBundle.PolicyValue value;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                FileLogger.logDebugMessages(TAG, "Picking the wallpaper from  WALLPAPER_ICON_SMALL");
                value = values.getValue("lockscreenWallpaperUrl_small");
                if (value != null) {
                    url = value.value;

                    value = values.getValue("lockscreenWallpaperEncCrc_small");
                    if (value != null) {
                        crc = value.value;
                    }

                    value = values.getValue("lockscreenWallpaperKey_small");
                    if (value != null) {
                        key = value.value;
                    }
                }
                break;
            // Normal and large layouts share the medium wallpaper.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                FileLogger.logDebugMessages(TAG, "Picking the wallpaper from "
                        + " WALLPAPER_ICON_MEDIUM");
                value = values.getValue("lockscreenWallpaperUrl_medium");
                if (value != null) {
                    url = value.value;

                    value = values.getValue("lockscreenWallpaperEncCrc_medium");
                    if (value != null) {
                        crc = value.value;
                    }

                    value = values.getValue("lockscreenWallpaperKey_medium");
                    if (value != null) {
                        key = value.value;
                    }
                }
                break;
            // Extra large layouts and any other size value, including undefined, use the large
            // wallpaper.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            default:
                FileLogger.logDebugMessages(TAG, "Picking the wallpaper from "
                        + "screen layout size large");
                value = values.getValue("lockscreenWallpaperUrl_large");
                if (value != null) {
                    url = value.value;

                    value = values.getValue("lockscreenWallpaperEncCrc_large");
                    if (value != null) {
                        crc = value.value;
                    }

                    value = values.getValue("lockscreenWallpaperKey_large");
                    if (value != null) {
                        key = value.value;
                    }
                }
                break;
        }

        // crc starts as "" and is replaced only by a stored value. The fallback name is therefore
        // used only when a CRC key is present with a null value; with no CRC key the name is the
        // empty string.
        extras.name = crc == null ? "lockscreenWallpaperName"
                : crc;
        FileLogger.logDebugMessages(TAG, "Wallpaper fileURL ", url);

        extras.url = url;
        extras.filePath = getFilePath(url);
        // The extension keeps its dot, so "wall.png" gives ".png". A null or empty URL, or one
        // with no dot, gives "" and a warning.
        if (!TextUtils.isEmpty(url) && url.lastIndexOf('.') != -1) {
            extras.extension = url.substring(url.lastIndexOf('.'));
        } else {
            FileLogger.logWarningMessages(TAG, "No extension found for wallpaper image.");
            extras.extension = "";
        }
        // Null CRC or key values are stored as empty strings.
        extras.crc = crc == null ? "" : crc;
        extras.key = key == null ? "" : key;
    }

    /**
     * Overlay attributes come as maps from a shared prefix to a value, and the URL map drives the
     * loop. A prefix missing from the top or bottom map makes parseInt fail, and that exception
     * ends applyTo through its catch.
     */
    private void parseOverlayImages(PolicyBundle values) {
        Map<String, String> dictTop = values.getValues("overlayImageTopPosition");
        Map<String, String> dictBottom = values.getValues("overlayImageBottomPosition");
        Map<String, String> dictURLs = values.getValues("overlayImageUrl");
        Map<String, String> dictScale = values.getValues("overlayImageScaleType");
        Map<String, String> dictEncCrc = values.getValues("overlayImageEncCrc");
        Map<String, String> dictEncKey = values.getValues("overlayImageEncKey");

        if (!dictTop.isEmpty() && !dictBottom.isEmpty() && !dictURLs.isEmpty()) {
            Set<String> setPrefixes = dictURLs.keySet();
            for (String prefix : setPrefixes) {
                ImageInfo info = new ImageInfo();
                info.top = Integer.parseInt(dictTop.get(prefix));
                info.bottom = Integer.parseInt(dictBottom.get(prefix));
                info.url = dictURLs.get(prefix);
                info.filePath = getFilePath(info.url);

                if (!dictScale.isEmpty()) {
                    // valueOf needs an exact ImageView.ScaleType constant name such as
                    // CENTER_CROP, and any other text throws.
                    info.scaleType = ImageView.ScaleType.valueOf(dictScale.get(prefix));
                }

                if (!dictEncCrc.isEmpty()) {
                    info.encCrc = dictEncCrc.get(prefix);
                }

                if (!dictEncKey.isEmpty()) {
                    info.encKey = dictEncKey.get(prefix);
                }

                // Each image is stored under its top position as the key.
                imageSettings.put(info.top, info);
            }
            FileLogger.logDebugMessages(TAG, "Number of overlay images loaded:- " + setPrefixes.size());
        } else {
            FileLogger.logDebugMessages(TAG, "Overlay images not configured in policy.");
        }
    }

    @Override
    public String getName() {
        return "Lockscreen Policy";
    }

    @Override
    public void applyTo(PolicyContext policyContext, int screenSize) {
        try {
            PolicyBundle values = policyContext.getBundle();
            // Without a bundle, nothing is parsed and the current state is kept.
            if (values == null) {
                return;
            }

            PolicyBundle.PolicyValue value = values.getValue("overlayType");
            if (value != null && value.value.equalsIgnoreCase(LockscreenMode.OVERLAY.toString())) {
                FileLogger.logDebugMessages(TAG, "Loading overlay image parameters.");
                mode = LockscreenMode.OVERLAY;
                parseOverlayImages(values);
            }

            // This check is separate from the overlay check, and its else branch logs for every
            // type that is not enterprise, including overlay.
            if (value != null && value.value.equalsIgnoreCase(LockscreenMode.ENTERPRISE.toString())) {
                mode = LockscreenMode.ENTERPRISE;
                parseEnterpriseDetails(values);
            } else {
                FileLogger.logDebugMessages(TAG, "Enterprise details not configured in policy.");
            }

            // These three parsers run whatever the mode is.
            parseEmergencyPhone(values);
            parseOpacity(values);
            parseWallpaper(values, screenSize);
            // title is assigned only if every earlier step finished without an exception.
            title = buildKey();

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
