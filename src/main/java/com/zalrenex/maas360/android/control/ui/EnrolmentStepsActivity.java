/*
 * Shows the numbered enrollment steps and, on Continue, moves the wizard to its next screen. The
 * step texts come from one of two string arrays, chosen by whether the EULA is skipped, and each
 * becomes a table row. proceedToNextStep checks in order: custom-attribute data leads to the
 * attribute screen; otherwise a skipped EULA leads to activation pending after a
 * certificate-and-register request; otherwise the EULA opens. Each branch sets an enrollment
 * status and finishes this screen.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AppLogger;
import unnamed.AuthenticationService;
import unnamed.ConfigurationStore;
import unnamed.PreferenceHelper;
import unnamed.ResourceIds;

public class EnrolmentStepsActivity extends BaseWizardActivity {

    private static final String logTag = EnrolmentStepsActivity.class.getSimpleName();
    private TableLayout stepsTable;
    private Button continueButton;
    /**
     * Cast once in onCreate; the goTo methods use the inherited application field instead.
     */
    private ControlApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWizardLayout(ResourceIds.layout.layout_enrolment_steps);
        app = (ControlApplication) getApplication();
        stepsTable = (TableLayout) findViewById(ResourceIds.id.table_steps);
        continueButton = (Button) findViewById(ResourceIds.id.button_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToNextStep();
            }
        });
        setHeaderText(ResourceIds.string.enrolment_steps_heading, ResourceIds.string.enrolment_steps_subheading);
        // Runs last because choosing the array needs app, which is assigned above.
        populateSteps();
    }

    /**
     * stepCount is the 1-based number shown. The template gets it together with the text, so the
     * third array entry is formatted with 3.
     */
    private void addStepRow(String text, int stepCount) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against stepsTable without attaching, so the row gets TableLayout params and is
        // added only once by addView.
        TableRow stepRow = (TableRow) inflater.inflate(ResourceIds.layout.layout_enrolment_step_item, stepsTable, false);
        TextView stepText = (TextView) stepRow.findViewById(ResourceIds.id.text_step);
        stepText.setText(getResources().getString(ResourceIds.string.enrolment_step_template, stepCount, text));
        stepsTable.addView(stepRow);
    }

    private void proceedToNextStep() {
        ConfigurationStore configSet = app.getPreferenceManager().getConfigurationStore();
        String mdmData = configSet.getValue("DeviceCustomAttributesData");
        AppLogger.info(logTag, "customAttributeJsonValue is empty " + PreferenceHelper.isEmpty(mdmData));
        // Stored attribute data wins over the EULA setting. Status 21 is set here and again inside
        // goToCustomAttributes.
        if (PreferenceHelper.isNotEmpty(mdmData)) {
            app.getEnrollmentStatusManager().setEnrollmentStatus("21");
            goToCustomAttributes();
        } else if (app.getEnrollmentHelper().isEulaSkipped()) {
            AppLogger.info(logTag, "Eula is set to skip. Skipping Eula and coninuing " + "with device registration.");
            // The certificate check and registration request is dispatched before the pending
            // screen opens.
            EnrollmentBroadcasts.dispatch("CHECK_DEVICE_CERT_AND_REGISTER_INTENT", AuthenticationService.class.getSimpleName());
            goToPendingActivation();
        } else {
            goToEula();
        }
    }

    private void populateSteps() {
        addStepsFromResources();
    }

    private void addStepsFromResources() {
        String[] steps = getResources().getStringArray(getStepsArrayId());
        // An empty array adds no rows, leaving just the header.
        for (int i = 0; i < steps.length; i++) {
            String text = steps[i];
            addStepRow(text, i + 1);
        }
    }

    private int getStepsArrayId() {
        final int enrollSteps;
        // This is the same isEulaSkipped check that proceedToNextStep uses, so the listed steps
        // match the path Continue takes.
        if (app.getEnrollmentHelper().isEulaSkipped()) {
            enrollSteps = ResourceIds.array.enrolment_steps_mdm_skip_eula;
        } else {
            enrollSteps = ResourceIds.array.enrolment_steps_mdm;
        }
        return enrollSteps;
    }

    private void goToCustomAttributes() {
        // Each goTo method calls prepareForNextScreen before it sets status and starts the next
        // activity.
        prepareForNextScreen();
        application.getEnrollmentStatusManager().setEnrollmentStatus("21");
        startActivity(new Intent(this, CustomAttributeActivity.class));
        finish();
    }

    private void goToPendingActivation() {
        prepareForNextScreen();
        application.getEnrollmentStatusManager().setEnrollmentStatus("3");
        Intent activationIntent = new Intent(this, DeviceActivationPendingActivity.class);
        activationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activationIntent);
        finish();
    }

    private void goToEula() {
        // Statuses set by the transitions: 21 for custom attributes, 3 for activation pending and
        // 2 for the EULA.
        prepareForNextScreen();
        Intent eulaIntent = new Intent(this, EULAActivity.class);
        application.getEnrollmentStatusManager().setEnrollmentStatus("2");
        eulaIntent.putExtra("CURRENT_PAGE", 1);
        startActivity(eulaIntent);
        finish();
    }
}
