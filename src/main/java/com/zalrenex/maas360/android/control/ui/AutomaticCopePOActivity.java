/*
 * Offers the user automatic creation of a work profile. onCreate starts
 * DPCNativeConfigurationService through ServiceStarter, then shows the continue and cancel buttons
 * with an explanatory message and waits. Continue asks the CopeManager singleton to create the
 * profile, and cancel calls the inherited cancelSetup. Both buttons then finish the activity.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.services.impl.DPCNativeConfigurationService;

import unnamed.AppResources;
import unnamed.BaseSklActivity;
import unnamed.CopeManager;
import unnamed.Logger;
import unnamed.ServiceStarter;

public class AutomaticCopePOActivity extends BaseSklActivity {

	private static final String logTag = AutomaticCopePOActivity.class.getSimpleName();
	private Button copyContinueButton;
	private Button copyCancelButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(AppResources.layout.automatic_cope_po_layout);
        setTitleText(getString(AppResources.string.Create_Work_Profile));
        initViews();
        Logger.d(logTag,"Starting foreground service for Profile Owner enrollment for cope po");
        // Start foreground service
		Intent serviceIntent = new Intent(context, DPCNativeConfigurationService.class);
		ServiceStarter.start(context, serviceIntent);

		copyContinueButton = findViewById(AppResources.id.copePOContinue);
		copyCancelButton = findViewById(AppResources.id.copePOCancel);
		// Both buttons are forced visible here, whatever visibility the layout itself declares.
		copyContinueButton.setVisibility(View.VISIBLE);
		copyCancelButton.setVisibility(View.VISIBLE);
		// Show the message to user
		final TextView accountScreenText = (TextView) findViewById(AppResources.id.txt_configure);
		accountScreenText.setText(context.getString(AppResources.string.automatic_cope_po_creation_message));
		copyContinueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Logger.d(logTag,"Proceeding for automatic COPE PO creation");
				startCopeCreation();
				// The activity closes right after createCopePo returns, and nothing here waits for
				// or reports its result.
				finish();
			}
		});
		copyCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d(logTag,"cancelled automatic COPE PO creation");
				cancelSetup();
				finish();
			}
		});
	}

	private void startCopeCreation() {
		CopeManager.getInstance().createCopePo();
	}
}
