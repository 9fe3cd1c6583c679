/*
 * Holds integer ids for array resources so code can look the arrays up by name. Most are written
 * as literals; the assistant help-text ids are copied from a generated resources class instead.
 */
package unnamed;

public final class ArrayIds {
  /**
   * Each literal must equal the id the packaged resource table gives that array; a stale value
   * makes a lookup return another array or find none.
   */
  public static final int action_items = (int) 0x7f030000;

  public static final int action_items_clear = (int) 0x7f030001;

  public static final int app_list_tabs = (int) 0x7f030002;

  /**
   * The values are neither contiguous nor kept in numeric order (the two _new legal_notices
   * entries sort below the other two legal_notices entries), so find a constant by name rather
   * than by position.
   */
  public static final int bundle_list_tabs = (int) 0x7f03000a;

  public static final int doc_action_items = (int) 0x7f03000b;

  public static final int downloaded_docs_sort_action_items = (int) 0x7f03000c;

  public static final int enrolment_steps_mdm = (int) 0x7f03000d;

  public static final int enrolment_steps_mdm_skip_eula = (int) 0x7f03000e;

  public static final int filter_list = (int) 0x7f03000f;

  public static final int legal_notices_libreary_items = (int) 0x7f030012;

  public static final int legal_notices_libreary_versions = (int) 0x7f030013;

  public static final int legal_notices_library_items_new = (int) 0x7f030010;

  public static final int legal_notices_library_versions_new = (int) 0x7f030011;

  public static final int log_categories = (int) 0x7f030014;

  public static final int my_docs_sort_action_items = (int) 0x7f030015;

  public static final int ownership_options = (int) 0x7f030016;

  public static final int postpone_prompt_by_days_one_options = (int) 0x7f030017;

  public static final int postpone_prompt_by_days_options = (int) 0x7f030018;

  public static final int postpone_prompt_by_days_three_options = (int) 0x7f030019;

  public static final int postpone_prompt_by_days_two_options = (int) 0x7f03001a;

  public static final int postpone_prompt_by_hours_options = (int) 0x7f03001b;

  public static final int sort_action_items = (int) 0x7f03001c;

  public static final int sp_doc_action_items = (int) 0x7f03001d;

  public static final int veracode_rating_display_text = (int) 0x7f03001e;

  /**
   * The assistant's help texts have no fixed id; aapt numbers them.
   */
  public static final int assistant_check_avail_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_check_avail_help_texts;

  /**
   * Like the line above, each of these takes its value from the generated class rather than from a
   * literal, so it stays equal to that class's value.
   */
  public static final int assistant_create_contact_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_create_contact_help_texts;

  public static final int assistant_search_cal_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_search_cal_help_texts;

  public static final int assistant_search_contact_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_search_contact_help_texts;

  public static final int assistant_search_emails_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_search_emails_help_texts;

  public static final int assistant_send_email_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_send_email_help_texts;

  public static final int assistant_send_invite_help_texts = com.zalrenex.maas360.android.control.R.array.assistant_send_invite_help_texts;
}
