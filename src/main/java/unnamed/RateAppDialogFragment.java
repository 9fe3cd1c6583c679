/*
 * Builds the rating dialog in code, with a RatingBar above an EditText, both pre-filled from the
 * fragment arguments. When the user presses submit, the lambda reads the current rating and text
 * and calls postReview. postReview hands the review to the remote service bridge together with a
 * main-thread Handler, and that handler shows a toast only for the two failure codes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user rate an app of the catalog and write a review, starting from the rating and text
 * given in the arguments (APP_ID, APP_NAME, SELECTED_RATING, REVIEW_TEXT), and posts it to the
 * server as a post-review request.
 */
public class RateAppDialogFragment extends DialogFragment {
    private static final String TAG = "RateAppDialogFragment";
    private static final int POST_REVIEW = 4;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String appId = args.getString("APP_ID");
        Context context = requireActivity();

        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        // A missing SELECTED_RATING reads as 0, so the bar starts empty. The whole-star step keeps
        // ratings integral, so the int cast at submit loses nothing.
        ratingBar.setRating(args.getInt("SELECTED_RATING"));
        final EditText reviewText = new EditText(context);
        reviewText.setHint(R.string.hint_review);
        reviewText.setText(args.getString("REVIEW_TEXT"));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(reviewText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // If APP_NAME is absent, the title falls back to the generic rate-app string.
        return new AlertDialog.Builder(context)
                .setTitle(args.getString("APP_NAME", context.getString(R.string.dialog_rate_app_title)))
                .setView(layout)
                .setPositiveButton(R.string.submit, (dialog, which) ->
                        postReview(appId, (int) ratingBar.getRating(), reviewText.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void postReview(String appId, int rating, String review) {
        // Captures the application context now, because the toast may fire after this dialog and
        // its activity are gone. Holding the activity instead would keep it alive.
        final Context appContext = requireActivity().getApplicationContext();
        FileLogger.logInfoMessages(TAG, "Posting review with rating " + rating + " for app ", appId);
        // The handler is bound to the main looper, so the toast is shown on the UI thread
        // whichever thread sends the status.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 101 is a failed post, 102 no network; 99 (started) and 100 (done) need no word.
                if (msg.what == 101 || msg.what == 102) {
                    Toast.makeText(appContext, R.string.post_webservice_failure, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The command code is POST_REVIEW, and its status messages arrive at the handler above.
        RemoteServiceBridgeImpl.getInstance().sendCommand(POST_REVIEW, appId, rating, review, handler);
    }
}
