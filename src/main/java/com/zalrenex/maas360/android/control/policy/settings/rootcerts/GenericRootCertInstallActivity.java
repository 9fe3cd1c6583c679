/*
 * Prompts the user to install a root certificate from the device policy that the local
 * install-state store does not yet mark as installed, then closes. onCreate sets the layout and
 * calls promptRootCertInstall. That method gathers the certificates from the policy registry's
 * certificate handler, picks one, copies its id to the clipboard and shows a dialog naming the
 * certificate and the enrolled user. OK starts the installer intent built for that certificate and
 * Cancel only closes the dialog; both finish the activity. When no certificate is left to install,
 * a toast is shown and the activity finishes at once.
 */
package com.zalrenex.maas360.android.control.policy.settings.rootcerts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionRegistry;
import unnamed.AppComponent;
import unnamed.BaseSecureActivity;
import unnamed.CertificateInstaller;
import unnamed.FileLogger;
import unnamed.InstanceHolder;
import unnamed.LayoutIds;
import unnamed.PolicyRegistry;
import unnamed.RootCertInstallStateStore;
import unnamed.StringResourceIds3;
import unnamed.ViewIds5;

public class GenericRootCertInstallActivity extends BaseSecureActivity {

	private static final String logTag = GenericRootCertInstallActivity.class.getSimpleName();

	/**
	 * Copies the Root Cert Name to the Clipboard
	 *
	 * @param searchTerm
	 *            The term to be copied to the clipboard
	 */
	private void copyCertNameToClipboard(final CharSequence searchTerm) {
		// The clip gets a null label and holds the given text as plain text.
		FileLogger.logInfoMessages(logTag, "Added Cert Name to Clipboard");
		final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		final ClipData clip = ClipData.newPlainText(null, searchTerm);
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * Gets the username of the enrolled user
	 *
	 * @return The username
	 */
	private String getUsername() {
		return AppComponent.getInstance().getUserSettings().getUsername();
	}

	private void promptRootCertInstall() {
		// Starts empty, so a missing registry or certificate handler leads to the no-certificate
		// toast below.
		Map<String, ActionRegistry.ActionRecord> rootCertsInstallState = new HashMap<>();
		final PolicyRegistry policyRegistry = InstanceHolder.getInstance().getManager().getPolicyRegistry();
		if (policyRegistry != null && policyRegistry.getCertificateHandler() != null) {
			rootCertsInstallState = policyRegistry.getCertificateHandler().getRootCertificates();
		}
		final RootCertInstallStateStore rootCertsInstallStateStore = new RootCertInstallStateStore();
		FileLogger.logInfoMessages(logTag, "Root Certs in MDM Policy " + rootCertsInstallState.size());
		// Pick the first root cert that is not yet installed
		ActionRegistry.ActionRecord rootCert = null;
		// "First" means first in the returned map's iteration order; the store checks each
		// certificate's record, not its name.
		for (final String certName : rootCertsInstallState.keySet()) {
			if (!rootCertsInstallStateStore.isInstalled(rootCertsInstallState.get(certName))) {
				rootCert = rootCertsInstallState.get(certName);
				break;
			}
		}
		if (rootCert != null) {
			FileLogger.logInfoMessages(logTag, "Trying to install RootCert ", rootCert.getActionId());
			// Built before the dialog so that the OK listener can capture it as a final local.
			final Intent installIntent = CertificateInstaller.createInstallIntent(rootCert.getActionId(),
							rootCert.getPayload());
			final String username = getUsername();

			// Build the message for the Configure Root Cert dialog
			final String configureRootCertificateMessage = getString(StringResourceIds3.configure_root_cert_msg1)
							+ rootCert.getActionId()
							+ String.format(getString(StringResourceIds3.configure_root_cert_msg2), username);

			// The copy happens before the dialog appears, whichever button the user later presses.
			copyCertNameToClipboard(rootCert.getActionId());

			final AlertDialog.Builder configureRootCertDialogBuilder = new AlertDialog.Builder(this);
			// Inflate the view
			final LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(LayoutIds.root_cert_install_prompt, null);
			final EditText rootCertDialogText = (EditText) view.findViewById(ViewIds5.rootCertMsgText);
			// Html.fromHtml renders markup in the assembled message, including any in the string
			// resources.
			rootCertDialogText.setText(Html.fromHtml(configureRootCertificateMessage));
			// Setup the Dialog
			configureRootCertDialogBuilder.setTitle(StringResourceIds3.configure_root_cert);
			configureRootCertDialogBuilder.setView(view);
			configureRootCertDialogBuilder.setPositiveButton(getString(StringResourceIds3.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int whichButton) {
									// Uses startActivity rather than startActivityForResult, so no
									// install result comes back to this activity.
									startActivity(installIntent);
									finish();
								}
							});
			configureRootCertDialogBuilder.setNegativeButton(getString(StringResourceIds3.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int whichButton) {
									dialog.dismiss();
									// Cancel finishes the activity as well as dismissing the
									// dialog, so the user returns to the previous screen.
									finish();
								}
							});
			configureRootCertDialogBuilder.create().show();
		} else {
			// Also reached when the policy lists certificates but the store marks every one as
			// installed.
			Toast.makeText(this, StringResourceIds3.no_root_certificate_to_install, Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.root_cert_install);
		FileLogger.logInfoMessages(logTag, "Prompting to install Root Certs");
		// Runs the whole prompt during creation, on top of the root_cert_install layout set just
		// above.
		promptRootCertInstall();
	}

}
