/*
 * Shows a survey with five rating bars, three usage checkboxes and a free-text box, and reports it
 * only when every rating and at least one checkbox are set. The submit handler copies the widget
 * values into fields, combines the checkboxes into a bit mask and checks them. It then calls
 * AssistantFeedbackReporter.sendFeedback and updates the feedback schedule through AssistantUtils.
 * The branch depends on whether the launching intent marked the survey as optional. The toolbar up
 * button closes the screen without sending anything.
 */
package com.zalrenex.maas360.assistant.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.assistant.ratingbar.BaseRatingBar;

import unnamed.AssistantFeedbackReporter;
import unnamed.AssistantUtils;
import unnamed.StringResources22;
import unnamed.ViewIds;
import unnamed.ViewResources;

public class AssistantFeedbackActivity extends SessionTrackingActivity {

    /**
     * The rating fields are written only by the submit handler, each holding the bar value cut to
     * an int.
     */
    private int assistantRating;
    private int voiceRecognitionRating;
    private int responseRecognitionRating;
    private int assistOnGoRating;
    private int timeToRespondRating;
    /**
     * Bit mask of the checked usage boxes, where email is 1, calendar is 2 and contact is 4.
     */
    private int manageFlags;
    /**
     * Free text from the survey box; it may be empty, because validation does not check it.
     */
    private String surveyText;

    private void setupSurveyForm() {
        final BaseRatingBar assistantRatingBar =
                (BaseRatingBar) findViewById(ViewIds.assistantratingBar);
        final BaseRatingBar voiceRecognitionBar =
                (BaseRatingBar) findViewById(ViewIds.voice_recognition_bar);
        final BaseRatingBar responseRecognitionBar =
                (BaseRatingBar) findViewById(ViewIds.response_recognition_bar);
        final BaseRatingBar assistOnGoBar =
                (BaseRatingBar) findViewById(ViewIds.assist_on_go_bar);
        final BaseRatingBar timeToRespondBar =
                (BaseRatingBar) findViewById(ViewIds.time_to_respond_bar);
        final CheckBox manageEmail =
                (CheckBox) findViewById(ViewIds.manage_email);
        final CheckBox manageCalendar =
                (CheckBox) findViewById(ViewIds.manage_calendar);
        final CheckBox manageContact =
                (CheckBox) findViewById(ViewIds.manage_contact);
        final EditText surveyTextView =
                (EditText) findViewById(ViewIds.surveyText);

        final TextView submit = (TextView) findViewById(ViewIds.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast drops any fraction, for example 3.5 becomes 3, and a value below 1
                // becomes 0 and fails validation.
                assistantRating = (int) assistantRatingBar.getRating();
                voiceRecognitionRating = (int) voiceRecognitionBar.getRating();
                responseRecognitionRating = (int) responseRecognitionBar.getRating();
                assistOnGoRating = (int) assistOnGoBar.getRating();
                timeToRespondRating = (int) timeToRespondBar.getRating();
                int flag1 = manageEmail.isChecked() ? 1 : 0;
                int flag2 = manageCalendar.isChecked() ? 2 : 0;
                int flag3 = manageContact.isChecked() ? 4 : 0;
                // The bits never overlap, so the sum equals a bitwise OR. Example: email and
                // contact checked give 1 + 4 = 5.
                manageFlags = flag1 + flag2 + flag3;
                surveyText = surveyTextView.getText().toString();
                // Every rating must be at least 1 and at least one checkbox must be ticked;
                // otherwise an error toast is shown and the screen stays open for correction.
                if (assistantRating <= 0
                        || voiceRecognitionRating <= 0
                        || responseRecognitionRating <= 0
                        || assistOnGoRating <= 0
                        || timeToRespondRating <= 0
                        || manageFlags <= 0) {
                    Toast.makeText(getApplicationContext(),
                            StringResources22.survey_error_msg,
                            Toast.LENGTH_SHORT).show();
                } else {
                    boolean optionalFeedback;
                    if (getIntent() != null) {
                        // A missing extra counts as non-optional feedback.
                        optionalFeedback = getIntent().getBooleanExtra("OPTIONAL_FEEDBACK", false);
                    } else {
                        optionalFeedback = false;
                    }
                    //Report the survey result
                    AssistantFeedbackReporter.sendFeedback(surveyText, manageFlags, assistantRating,
                            voiceRecognitionRating, responseRecognitionRating, assistOnGoRating,
                            timeToRespondRating);

                    // Optional feedback resets the optional-feedback timer, while a non-optional
                    // survey is recorded as a feedback attempt, so the two paths update different
                    // schedule state.
                    if (optionalFeedback) {
                        AssistantUtils.resetOptionalFeedbackTimer(optionalFeedback);
                    }else {
                        AssistantUtils.recordFeedbackAttempt();
                    }
                    Toast.makeText(getApplicationContext(),
                            StringResources22.action_thank_rating_text,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewResources.assistant_survey_layout);
        setupToolbar();
        setupSurveyForm();
    }

    /**
     * Setup the Assistant action toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.maas_common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes without sending the survey.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
