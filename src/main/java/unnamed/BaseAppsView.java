/*
 * Contract a screen implements so that calling code can drive an apps view through its states.
 * These include loading, error, retry, empty and success feedback, button and lock state, and list
 * display. It also covers navigation, the authentication service and its listener, applying
 * persona policy, and saving and restoring Bundle state. Nothing here fixes an order of calls.
 * Implementations decide how each state is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;

import java.util.List;
import java.util.Map;

public interface BaseAppsView extends BaseView {

    void showSettings();

    void disableButtons();

    void enableButtons();

    void hideLoading();

    void showLoaderWithMessage(String message);

    void showAuthDataExpiredException();

    void hideKeyboard();

    void restoreInstance(Bundle savedInstanceState);

    boolean isServiceBound();

    void showError();

    void showMessage();

    void showRetry();

    void setLocked(boolean locked);

    void dismissDialog();

    void closeScreen();

    void startAuthService();

    void removeAuthListener();

    void navigateToLogin();

    void clearList();

    /**
     * complianceMarkedApps gives the order of rows, and complianceMarkedAppsToAppMap supplies the
     * object paired with each action in that list.
     */
    void showAppsList(List<ComplianceSettings.RemediationAction> complianceMarkedApps, Map<ComplianceSettings.RemediationAction, Object> complianceMarkedAppsToAppMap, boolean showActionText);

    void refreshView();

    void showDialog();

    void showSuccess();

    void setEnabled(boolean enable);

    void navigateBack();

    void showEmptyState();

    void finishActivity();

    void openNextScreen();

    void hideSpinner();

    void setVisible(boolean isVisible);

    /**
     * Takes the status text to show, plus a flag that selects whether the uninstall message is
     * shown with it.
     */
    void setStatus(String statusMsg, boolean showUninstallMessage);

    void handleIntent(Intent intent);

    void showNoNetwork();

    void refreshList();

    void hideContent();

    void showWarnings(List<String> warningMessages);

    boolean isPolicyValid();

    /**
     * Applies the given persona policy details and reports the outcome as a
     * PolicyChangeTracker.Result.
     */
    PolicyChangeTracker.Result applyPersonaPolicy(PersonaPolicyDetails personaPolicyDetails);

    void onCreateContent(Bundle savedInstanceState);

    void onRestoreState(Bundle bundle);

    void onSaveState(Bundle outState);
}
