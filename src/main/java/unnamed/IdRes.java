/*
 * Holds copies of generated view and tag ids under the same resource names, so code can refer to
 * them through this class. Each value equals the R.id field it names, so a renamed or removed
 * layout id needs its line here changed too.
 */
package unnamed;

/**
 * View and tag ids of the app, by resource name.
 */
public final class IdRes {
    public static final int appCat = R.id.appCat;
    public static final int appDes = R.id.appDes;
    public static final int appSize = R.id.appSize;
    public static final int appType = R.id.appType;
    /**
     * Four screenshot view ids, numbered 1 to 4.
     */
    public static final int app_snap1 = R.id.app_snap1;
    public static final int app_snap2 = R.id.app_snap2;
    public static final int app_snap3 = R.id.app_snap3;
    public static final int app_snap4 = R.id.app_snap4;
    public static final int eAppBack = R.id.eAppBack;
    public static final int eAppBut = R.id.eAppBut;
    public static final int eAppIcon = R.id.eAppIcon;
    public static final int eAppName = R.id.eAppName;
    public static final int eTitleAppName = R.id.eTitleAppName;
    /**
     * The ids of the file download progress layout's pause, resume, switch and waiting views.
     */
    public static final int file_download_progress_layout_pause = R.id.file_download_progress_layout_pause;
    public static final int file_download_progress_layout_pause_resume_switch = R.id.file_download_progress_layout_pause_resume_switch;
    public static final int file_download_progress_layout_resume = R.id.file_download_progress_layout_resume;
    public static final int file_download_progress_layout_waiting = R.id.file_download_progress_layout_waiting;
    /**
     * The ids of the launcher settings screen and its selection grid items.
     */
    public static final int fragment_settings_launcher_add_to_home = R.id.fragment_settings_launcher_add_to_home;
    public static final int fragment_settings_launcher_refresh = R.id.fragment_settings_launcher_refresh;
    public static final int fragment_settings_launcher_selection_gridview = R.id.fragment_settings_launcher_selection_gridview;
    public static final int fragment_settings_launcher_selection_item_image = R.id.fragment_settings_launcher_selection_item_image;
    public static final int fragment_settings_launcher_selection_item_set_as_default = R.id.fragment_settings_launcher_selection_item_set_as_default;
    public static final int fragment_settings_launcher_selection_item_textview = R.id.fragment_settings_launcher_selection_item_textview;
    public static final int fragment_settings_launcher_set_as_default = R.id.fragment_settings_launcher_set_as_default;
    public static final int imgLayout = R.id.imgLayout;
    /**
     * The ids of the kiosk screen's mode, status and policy list views.
     */
    public static final int kiosk_action_btn = R.id.kiosk_action_btn;
    public static final int kiosk_mode_icon = R.id.kiosk_mode_icon;
    public static final int kiosk_mode_textview = R.id.kiosk_mode_textview;
    public static final int kiosk_policy_recycler_view = R.id.kiosk_policy_recycler_view;
    public static final int kiosk_status = R.id.kiosk_status;
    public static final int kiosk_status_desc = R.id.kiosk_status_desc;
    public static final int kiosk_status_divider = R.id.kiosk_status_divider;
    public static final int kiosk_status_icon = R.id.kiosk_status_icon;
    public static final int kiosk_status_layout = R.id.kiosk_status_layout;
    public static final int lyt_details = R.id.lyt_details;
    public static final int lyt_progressbar_holder = R.id.lyt_progressbar_holder;
    public static final int maas_holder_frame = R.id.maas_holder_frame;
    public static final int meta_data = R.id.meta_data;
    public static final int progress_file_download = R.id.progress_file_download;
    public static final int pubLay = R.id.pubLay;
    public static final int rating_layout = R.id.rating_layout;
    /**
     * Five star view ids, numbered 1 to 5.
     */
    public static final int rating_star_1 = R.id.rating_star_1;
    public static final int rating_star_2 = R.id.rating_star_2;
    public static final int rating_star_3 = R.id.rating_star_3;
    public static final int rating_star_4 = R.id.rating_star_4;
    public static final int rating_star_5 = R.id.rating_star_5;
    public static final int relDate = R.id.relDate;
    public static final int txt_download_progress = R.id.txt_download_progress;
    public static final int vNo = R.id.vNo;
}
