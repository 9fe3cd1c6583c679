package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.DialogInterface;
import android.content.Intent;

import com.cisco.anyconnect.vpn.android.service.ICertificateListener;
import com.cisco.anyconnect.vpn.android.service.IPromptHandler;

import java.util.Map;

/**
 * What an import of a VPN profile or client certificate asks of the one that started it: show
 * its progress, alerts and result, start activities or services, and register the VPN service
 * callbacks it needs.
 */
public interface IImportOperationCB
{
	/**
	 * The import started; message says what it is doing.
	 */
	void ImportStartCB(String message);

	/**
	 * The import ended; data holds what it produced (for example the imported certificate's
	 * hash).
	 */
	void ImportEndCB(boolean success, String message, Map<String, Object> data);

	/**
	 * Asks the user to accept or refuse, calling the handler of the answer.
	 */
	void ImportAlertCB(String message, DialogInterface.OnClickListener positiveResponseHandler,
			DialogInterface.OnClickListener negativeResponseHandler);

	void LaunchActivityOrService(Intent intent, boolean isService);

	/**
	 * False when the listener could not be registered with the VPN service.
	 */
	boolean RegisterCertificateListener(ICertificateListener listener);

	/**
	 * False when the handler could not be registered with the VPN service.
	 */
	boolean RegisterPromptHandler(IPromptHandler handler);
}
