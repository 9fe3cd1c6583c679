/*
 * Holds one shared wrapper object created with the resume-token name.
 */
package unnamed;

public final class ResumeTokens {
  public static final AngleWrapper resumeToken =
      new AngleWrapper("RESUME_TOKEN");
}
