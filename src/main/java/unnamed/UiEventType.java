/*
 * Lists seven UI event kinds; EnrollmentUiResult parcels them by ordinal, so their order matters.
 */
package unnamed;

public enum UiEventType
{
  LAUNCH_OR_UPDATE_ACTIVITY,  CHANGE_FRAGMENT,  SHOW_ERROR,  SHOW_TOAST,  SHOW_DIALOG,  HIDE_PROGRESS,  FINISH_UI;
  
  private UiEventType() {}
}
