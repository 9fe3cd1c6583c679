/*
 * Two int constants, postpone_prompt_by_days_options and postpone_prompt_by_hours_options,
 * assigned once in a static initializer.
 */
package unnamed;

public final class PostponeOptions {
  public static final int postpone_prompt_by_days_options;
  public static final int postpone_prompt_by_hours_options;

  static {
    postpone_prompt_by_days_options = 2130903064;
    postpone_prompt_by_hours_options = 2130903067;
  }
}
