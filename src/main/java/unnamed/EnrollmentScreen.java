/*
 * Contract for an enrollment screen: setupView or bindActivity attach it to an Activity and views,
 * update, setProgress, setResult and configure change it, and the boolean queries plus getStatus
 * report its state.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface EnrollmentScreen {
    boolean isShown();
    void hide();
    boolean isReady();
    boolean isLoading();
    void setupView(TextView textView, Activity activity, LinearLayout linearLayout);
    boolean isCancelled();
    boolean isActive();
    boolean update(boolean first, boolean second);
    void setProgress(int progress);
    boolean isFinished();
    void reset();
    void bindActivity(Activity activity);
    boolean isVisibleOnScreen();
    void setResult(Boolean result);
    void configure(boolean first, boolean second, boolean third);
    int getStatus();
}
