/*
 * Shows a progress screen while the device's KPE enterprise license is checked, then closes once
 * the outcome is known. onCreate installs a SamsungKPEHandler on the application and branches on
 * the application's KPE status. It either posts message 43 at once, marks the rollout failed and
 * posts 44, or registers a RegistrationService and broadcasts ACTIVATE_KPE to it. The handler
 * resumes enrollment on 43, or reports enrollment step 37 on 44, and finishes the activity in both
 * cases.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.RegistrationService;
import unnamed.ResourceIds;
import unnamed.AppLogger;

public class SamsungKPEActivity extends BaseActivity {
	
	
	private static final String TAG =
			SamsungKPEActivity.class.getSimpleName();

	private ProgressBar progressBar;
	
	private Button continueButton;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passing 0, 0 before super.onCreate turns off the transition animation for entering this
		// screen.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentLayout(ResourceIds.layout.device_registration_pending_layout);
		setTitle(getString(ResourceIds.string.finishing_setup));
		initBase();
		
		// The handler has to exist before the status branch below, because sendSuccessMessage and
		// setEnrollmentFailed post through this field and would throw on null.
		this.handler = new SamsungKPEHandler();
		
		app.setHandler(this.handler);
		
		progressBar = (ProgressBar) findViewById(ResourceIds.id.progressBar);
		continueButton =  (Button) findViewById(ResourceIds.id.registrationContinue);
		progressBar.setVisibility(View.VISIBLE);
		continueButton.setVisibility(View.GONE);
		((TextView) findViewById(ResourceIds.id.txt_configure)).setText(app
			.getString(ResourceIds.string.validating_enterprise_license));
		
		// 2: enrollment complete, 3: enrollment failed, otherwise KPE still needs activation
		int kpeEnrollSatus = ControlApplication.getInstance().getKpeStatus();
		if (kpeEnrollSatus == 2) {
			sendSuccessMessage();
		} else if (kpeEnrollSatus == 3) {
			setEnrollmentFailed();
		} else {
			activateKpe();
		}
	}

	
	private void setEnrollmentFailed() {
		AppLogger.warn(TAG, "Setting enrollment status as failed");
		// The failed rollout status is stored before message 44 is posted, so it is already
		// recorded when the handler reports the step and closes the screen.
		ControlApplication.getInstance().getEnrollmentTracker().setRolloutStatus("23");
		handler.sendEmptyMessage(44);
	}


	private void sendSuccessMessage() {
		handler.sendEmptyMessage(43);
	}
	
	
	
	
	private void activateKpe() {
		// Registration comes first, and the broadcast below targets the same simple-name key, so
		// there is a receiver for ACTIVATE_KPE.
		EnrollmentBroadcasts.register(RegistrationService.class.getSimpleName(), new RegistrationService("KPE"));
		EnrollmentBroadcasts.sendIntent("ACTIVATE_KPE", RegistrationService.class
				.getSimpleName());

	}
	
	public class SamsungKPEHandler extends BaseHandler {

		
		public SamsungKPEHandler() {
			super(SamsungKPEHandler.class.getName());
		}

		@Override
		public void processMessage(Message msg) {
			int msgId = msg.what;
			AppLogger.debug(TAG, "Received message: " + msgId);
			
			switch (msgId) {
			
				case 43:
						// Enrollment is resumed through the service controller before this screen
						// finishes, so the flow goes on after it closes.
						ControlApplication.getInstance().getServiceController().resumeEnrollment();
						finish();
					
					break;
					
				case 44:
					reportEnrollmentStep(37);
					finish();
					break;
					
			}
	
		}
		
	
	}
	

}
