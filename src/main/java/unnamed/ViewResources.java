/*
 * Holds the layout resource ids of the assistant screens, the launch tour and the chat-style
 * message, action and insight views as named int constants, so other code can refer to a layout by
 * these names. Each value is copied once, at class initialisation, from the R class imported
 * above. Because that is a single-type import, it takes precedence over any class named R in this
 * package. The class has no behaviour or state of its own.
 */
package unnamed;

import com.zalrenex.maas360.android.control.R;

/**
 * Layout resource ids of the assistant screens and views.
 */
public final class ViewResources {
    /**
     * Each constant keeps the resource name of its layout, so a layout is looked up here by the
     * same name it has in R.layout.
     */
    public static final int activity_assistant = R.layout.activity_assistant;
    public static final int activity_launch_tour = R.layout.activity_launch_tour;
    public static final int assistant_help_layout = R.layout.assistant_help_layout;
    public static final int assistant_ignored_email_fragment = R.layout.assistant_ignored_email_fragment;
    public static final int assistant_ignored_email_item = R.layout.assistant_ignored_email_item;
    public static final int assistant_insights_layout = R.layout.assistant_insights_layout;
    public static final int assistant_settings = R.layout.assistant_settings;
    public static final int assistant_survey_layout = R.layout.assistant_survey_layout;
    /**
     * The custom_ and view_ layouts with similar names are separate resources, each with its own
     * constant, and they are not aliases of one another.
     */
    public static final int custom_assistant_message_view = R.layout.custom_assistant_message_view;
    public static final int custom_insight_list_item = R.layout.custom_insight_list_item;
    public static final int custom_user_message_view = R.layout.custom_user_message_view;
    public static final int custom_view_action_button_bar = R.layout.custom_view_action_button_bar;
    public static final int custom_view_action_list = R.layout.custom_view_action_list;
    public static final int custom_view_action_list_item = R.layout.custom_view_action_list_item;
    /**
     * The four numbered launch tour fragment layouts are kept as separate constants.
     */
    public static final int launch_tour_fragment_1 = R.layout.launch_tour_fragment_1;
    public static final int launch_tour_fragment_2 = R.layout.launch_tour_fragment_2;
    public static final int launch_tour_fragment_3 = R.layout.launch_tour_fragment_3;
    public static final int launch_tour_fragment_4 = R.layout.launch_tour_fragment_4;
    public static final int view_action_button = R.layout.view_action_button;
    public static final int view_action_button_bar = R.layout.view_action_button_bar;
    public static final int view_action_list = R.layout.view_action_list;
    public static final int view_action_list_item = R.layout.view_action_list_item;
    public static final int view_assistant_message = R.layout.view_assistant_message;
    public static final int view_horizontal_divider = R.layout.view_horizontal_divider;
    public static final int view_image_action_button = R.layout.view_image_action_button;
    public static final int view_insight_list_item = R.layout.view_insight_list_item;
    public static final int view_loading_dots = R.layout.view_loading_dots;
    public static final int view_time = R.layout.view_time;
    public static final int view_top_results_text = R.layout.view_top_results_text;
    public static final int view_user_message = R.layout.view_user_message;

    /**
     * The private constructor means no instance is ever made; only the static constants are used.
     */
    private ViewResources() {
    }
}
