/*
 * Republishes selected resource ids from the app's R class under the same nested names (drawable,
 * id, layout and string), so setup-screen code can refer to AppResources.string.downloading just
 * as it would to R.string.downloading. Every field is a static final int read from the R field of
 * the same name. Every class here has a private constructor, so the holders are used only through
 * their static fields.
 */
package unnamed;

import com.zalrenex.maas360.android.control.R;

/**
 * Resource ids of the kiosk and work-profile setup screens, taken from the app's R.
 */
public final class AppResources {

    private AppResources() {
    }

    /**
     * Lowercase class names follow R's own convention, so only the prefix or import changes when
     * code switches between the two.
     */
    public static final class drawable {

        /**
         * Each name must match an R field exactly; if a resource is renamed or removed,
         * compilation fails here rather than at run time.
         */
        public static final int kiosk_accessibility_service = R.drawable.kiosk_accessibility_service;
        public static final int kiosk_default_launcher = R.drawable.kiosk_default_launcher;
        public static final int kiosk_unknown_sources = R.drawable.kiosk_unknown_sources;

        private drawable() {
        }
    }

    public static final class id {

        /**
         * Ids keep R's mixed camel-case and underscore spelling, since they are copied name for
         * name.
         */
        public static final int copePOCancel = R.id.copePOCancel;
        public static final int copePOContinue = R.id.copePOContinue;
        public static final int cope_po_btn_abort = R.id.cope_po_btn_abort;
        public static final int cope_po_btn_retry = R.id.cope_po_btn_retry;
        public static final int cope_po_txt_error_msg = R.id.cope_po_txt_error_msg;
        public static final int progressBar = R.id.progressBar;
        public static final int registrationContinue = R.id.registrationContinue;
        /**
         * txt_configure keeps R's underscore spelling, like the cope_po ids above it.
         */
        public static final int txt_configure = R.id.txt_configure;

        private id() {
        }
    }

    public static final class layout {

        /**
         * Only three layouts are mirrored; a screen that needs another layout has to add its field
         * here or use R directly.
         */
        public static final int automatic_cope_po_layout = R.layout.automatic_cope_po_layout;
        public static final int cope_po_activation_failed = R.layout.cope_po_activation_failed;
        public static final int device_registration_pending_layout = R.layout.device_registration_pending_layout;

        private layout() {
        }
    }

    /**
     * The largest holder; these string ids are turned into text through a Context or Resources, as
     * with any R.string value.
     */
    public static final class string {

        /**
         * Create_Work_Profile keeps R's capitalised name, unlike its neighbours.
         */
        public static final int Create_Work_Profile = R.string.Create_Work_Profile;
        public static final int automatic_cope_po_creation_message = R.string.automatic_cope_po_creation_message;
        public static final int cope_po_creation_failed = R.string.cope_po_creation_failed;
        public static final int downloading = R.string.downloading;
        public static final int enable_accessibility_service = R.string.enable_accessibility_service;
        public static final int enable_accessibility_service_steps = R.string.enable_accessibility_service_steps;
        public static final int enable_accessibility_service_steps_final_step = R.string.enable_accessibility_service_steps_final_step;
        public static final int enable_kiosk_lenovo = R.string.enable_kiosk_lenovo;
        public static final int enable_kiosk_mode = R.string.enable_kiosk_mode;
        public static final int enable_kiosk_mode_automatic = R.string.enable_kiosk_mode_automatic;
        public static final int enable_kiosk_mode_instruction = R.string.enable_kiosk_mode_instruction;
        public static final int finishing_setup = R.string.finishing_setup;
        public static final int install_maas360 = R.string.install_maas360;
        public static final int install_maas360_end_steps = R.string.install_maas360_end_steps;
        public static final int install_maas360_steps = R.string.install_maas360_steps;
        public static final int installing = R.string.installing;
        public static final int invalid_kiosk_app = R.string.invalid_kiosk_app;
        public static final int kiosk_download_failed = R.string.kiosk_download_failed;
        public static final int kiosk_information_fetch_progress_text = R.string.kiosk_information_fetch_progress_text;
        public static final int kiosk_installation_failed = R.string.kiosk_installation_failed;
        public static final int kiosk_step_enable_accessibility = R.string.kiosk_step_enable_accessibility;
        public static final int kiosk_step_install_maas360 = R.string.kiosk_step_install_maas360;
        public static final int kiosk_step_set_default_launcher = R.string.kiosk_step_set_default_launcher;
        public static final int kiosk_upgrade_failed = R.string.kiosk_upgrade_failed;
        public static final int lenovo_kiosk_setup_error = R.string.lenovo_kiosk_setup_error;
        public static final int set_default_launcher = R.string.set_default_launcher;
        public static final int set_default_launcher_steps = R.string.set_default_launcher_steps;
        public static final int validating_enterprise_license = R.string.validating_enterprise_license;

        private string() {
        }
    }
}
