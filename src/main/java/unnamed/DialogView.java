package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The enrollment screen as the EnrollmentUiManager drives it: it shows fragments, messages,
 * errors and dialogs for each EnrollmentUiResult handed to it.
 */
public interface DialogView {

    void onRestoreState(Bundle savedInstanceState);

    void showFragment(int fragmentId, Bundle bundle);

    void showError(String message, String identifier);

    void showMessage(String message);

    void dismissDialog();

    void showConfirmDialog(String title, String message, String positiveBtnText, String negativeBtnText,
            DialogInterface.OnClickListener positiveClickListener,
            DialogInterface.OnClickListener negativeClickListener);

    void setPresenter(EnrollmentUiResult uiResult);
}
