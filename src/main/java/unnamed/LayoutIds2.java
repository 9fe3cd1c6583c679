/*
 * Copies the generated R.layout ids of the app catalog screens into named fields, so that other
 * code can refer to them through this class.
 */
package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class LayoutIds2 {
    /**
     * Each value is read from R.layout under the same name, so it always matches the id the
     * resource build gave that layout file.
     */
    public static final int activity_app_catalog_settings = R.layout.activity_app_catalog_settings;
    public static final int activity_app_detail = R.layout.activity_app_detail;
    public static final int activity_app_link = R.layout.activity_app_link;
    public static final int activity_app_list = R.layout.activity_app_list;
    public static final int activity_app_tab_list = R.layout.activity_app_tab_list;
    public static final int activity_base = R.layout.activity_base;
    public static final int activity_home = R.layout.activity_home;
    public static final int activity_screenshots = R.layout.activity_screenshots;
    /**
     * The spinner layout and its dropdown item layout are separate resources, so each needs its
     * own field.
     */
    public static final int app_catalog_spinner = R.layout.app_catalog_spinner;
    public static final int app_catalog_spinner_dropdown_item = R.layout.app_catalog_spinner_dropdown_item;
    public static final int app_review_view = R.layout.app_review_view;
    public static final int custom_custom_attribute_view = R.layout.custom_custom_attribute_view;
    public static final int fragment_app_description = R.layout.fragment_app_description;
    public static final int fragment_image = R.layout.fragment_image;
    public static final int header_app_review_list = R.layout.header_app_review_list;
    public static final int list_section_header = R.layout.list_section_header;
    /**
     * There are two search dropdown row layouts, a general one and one whose name ends in _app.
     */
    public static final int search_result_dropdown_layout = R.layout.search_result_dropdown_layout;
    public static final int search_result_dropdown_layout_app = R.layout.search_result_dropdown_layout_app;
}
