/*
 * Shows cellular data usage for in-network and roaming plans and refreshes it from a web service.
 * UsageFetcher submits a usage request and keeps its ticket across state saves. When that ticket
 * finishes, it stores the returned figures in the settings store and runs a success or failure
 * callback. The callbacks send message 1, built from the store by buildUsageMessage, or message 2
 * to UiHandler. UiHandler dismisses the progress dialog and then either binds the bundle to the
 * two rows or shows an error alert. Already-stored values are also shown once, on first layout.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.LabeledProgressBar;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.CellularDataUsageDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MobileDataFragment extends Fragment {

	private static final String TAG = "bf4";

	private View rootView;

	private View inNetworkRow;

	private View roamingRow;

	private TextView billingPeriodText;

	/**
	 * Created inside a handler post; dismissed by UiHandler on every message and again in
	 * onDestroy.
	 */
	private ProgressDialog progressDialog;

	private String progressMessage;

	private BaseHandler handler;

	/**
	 * Set in onCreateView; strings, dialogs and the progress dialog all read it, so they need
	 * onCreateView to have run.
	 */
	Activity activity;

	UsageFetcher usageFetcher = new UsageFetcher();

	/**
	 * Builds a message with what = 1 whose bundle holds display strings and percentages read from
	 * the settings store. A plan whose usage or limit is empty gets Double.MIN_VALUE as its
	 * percentage, which bindUsageRow treats as no data.
	 */
	private Message buildUsageMessage() {

		SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager()
				.getSettingsStore();
		Message message = new Message();
		message.what = 1;

		Bundle bundle = new Bundle();
		String daysRemaining = settingsStore
				.getValue("TEM_DAYS_TO_END_OF_CYCLE");
		if (DeviceUtils2.isNotEmpty(daysRemaining)) {
			bundle.putString("TEM_DAYS_TO_END_OF_CYCLE_DISPLAY",
					daysRemaining + " " + activity.getString(StringResourceIds2.days_to_go));
		} else {
			bundle.putString("TEM_DAYS_TO_END_OF_CYCLE_DISPLAY",
					activity.getString(StringResourceIds2.not_applicable));
		}

		String inNetworkUsage = settingsStore.getValue("IN_NETWORK_USAGE");
		String inNetworkUsageLimit = settingsStore
				.getValue("IN_NETWORK_USAGE_LIMIT");
		String inNetworkUsagePer = settingsStore
				.getValue("IN_NETWORK_USAGE_PERC");
		if (DeviceUtils2.isNotEmpty(inNetworkUsage)
				&& DeviceUtils2.isNotEmpty(inNetworkUsageLimit)) {
			// The stored percentage is parsed only when usage and limit are both present; a
			// missing or non-numeric percentage then makes parseDouble throw.
			bundle.putDouble("IN_NETWORK_DATA_DISPLAY_PER",
					roundTo(Double.parseDouble(inNetworkUsagePer), 2));
			bundle.putString("IN_NETWORK_USAGE_LIMIT",
					getString(StringResourceIds2.data_value_mb, inNetworkUsageLimit));
			bundle.putString("IN_NETWORK_USAGE",
					getString(StringResourceIds2.data_value_mb, inNetworkUsage));
		} else {
			// Double.MIN_VALUE, the smallest positive double, marks no data. No usage string is
			// put here, so bindUsageRow receives null for it.
			bundle.putDouble("IN_NETWORK_DATA_DISPLAY_PER", Double.MIN_VALUE);
			bundle.putString("IN_NETWORK_USAGE_LIMIT",
					activity.getString(StringResourceIds2.not_applicable));
		}

		String inRoamingUsage = settingsStore.getValue("ROAMING_USAGE");
		String inRoamingLimit = settingsStore
				.getValue("ROAMING_USAGE_LIMIT");
		String inRoamingPer = settingsStore.getValue("ROAMING_USAGE_PERC");
		if (DeviceUtils2.isNotEmpty(inRoamingUsage)
				&& DeviceUtils2.isNotEmpty(inRoamingLimit)) {
			bundle.putDouble("ROAMING_DATA_DISPLAY_PER",
					roundTo(Double.parseDouble(inRoamingPer), 2));
			bundle.putString("ROAMING_USAGE_LIMIT",
					getString(StringResourceIds2.data_value_mb, inRoamingLimit));
			bundle.putString("ROAMING_USAGE",
					getString(StringResourceIds2.data_value_mb, inRoamingUsage));
		} else {
			bundle.putDouble("ROAMING_DATA_DISPLAY_PER", Double.MIN_VALUE);
			bundle.putString("ROAMING_USAGE_LIMIT",
					activity.getString(StringResourceIds2.not_applicable));
		}

		String lastFetchTime = settingsStore.getValue("LAST_USAGE_CALC_TIME");
		if (DeviceUtils2.isNotEmpty(daysRemaining)) {
			bundle.putString("LAST_USAGE_CALC_TIME_DISPLAY", lastFetchTime);
		} else {
			bundle.putString("LAST_USAGE_CALC_TIME_DISPLAY", null);
		}

		message.setData(bundle);

		return message;
	}

	private Runnable createDataTask() {
		return new Runnable() {

			@Override
			public void run() {
				sendDataMessage();
			}
		};
	}

	private Runnable createErrorTask() {
		return new Runnable() {

			@Override
			public void run() {
				sendErrorMessage();
			}
		};
	}

	/**
	 * Rounds through a BigDecimal built from the decimal string. With HALF_UP, 12.345 becomes
	 * 12.35 at two places, whereas building from the raw double would give 12.34. Negative places
	 * are rejected.
	 */
	private double roundTo(double number, final int decimalPlaces) {
		if (decimalPlaces < 0) {
			throw new IllegalArgumentException();
		}

		BigDecimal bd = new BigDecimal(String.valueOf(number));
		bd = bd.setScale(decimalPlaces, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	private void sendDataMessage() {

		Message message = buildUsageMessage();
		handler.sendMessage(message);
	}

	private void sendErrorMessage() {

		Message message = new Message();
		message.what = 2;
		handler.sendMessage(message);
	}

	/**
	 * Binds the stored values directly on the calling thread. It neither goes through the handler
	 * nor touches the progress dialog.
	 */
	private void showUsageData() {

		Message message = buildUsageMessage();
		if (message != null && message.getData() != null) {
			bindUsageBundle(message.getData());
		}
	}

	/**
	 * The sentinel percentage hides the limit label and progress bar and shows the limit text at
	 * billing-period size. Otherwise the bar runs from 0 to 10000, so percentage*100 keeps two
	 * decimals: 42.57 becomes progress 4257. The label is formatted from the usage string and the
	 * percentage.
	 */
	private void bindUsageRow(final View row, final double percentageValue,
			final String header, final String limitValue, final String usageValue) {

		((TextView) row.findViewById(ViewIds4.usage_header)).setText(header);
		TextView limit = (TextView) row.findViewById(ViewIds4.limit_value);
		limit.setText(limitValue);

		if (percentageValue == Double.MIN_VALUE) {
			row.findViewById(ViewIds4.limit_text).setVisibility(View.GONE);
			row.findViewById(ViewIds4.labeled_progress).setVisibility(View.GONE);
			limit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					DimenResources2.billing_period_text_size));
			return;
		} else {
			row.findViewById(ViewIds4.limit_text).setVisibility(View.VISIBLE);
			LabeledProgressBar progressBar = (LabeledProgressBar) row
					.findViewById(ViewIds4.labeled_progress);

			limit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					DimenResources2.usage_limit_value_size));
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setMax(10000);
			progressBar.setProgress((int) (percentageValue * 100));
			String label = String.format(
					getString(StringResourceIds2.progress_display_text), usageValue,
					String.valueOf(percentageValue));
			progressBar.setLabel(label);
		}
	}

	private void bindUsageBundle(final Bundle usageDetails) {
		billingPeriodText
				.setText(usageDetails
						.getString("TEM_DAYS_TO_END_OF_CYCLE_DISPLAY"));
		bindUsageRow(inNetworkRow,
				usageDetails.getDouble("IN_NETWORK_DATA_DISPLAY_PER"),
				getString(StringResourceIds2.in_network),
				usageDetails.getString("IN_NETWORK_USAGE_LIMIT"),
				usageDetails.getString("IN_NETWORK_USAGE"));

		bindUsageRow(roamingRow,
				usageDetails.getDouble("ROAMING_DATA_DISPLAY_PER"),
				getString(StringResourceIds2.roaming),
				usageDetails.getString("ROAMING_USAGE_LIMIT"),
				usageDetails.getString("ROAMING_USAGE"));
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// A one-shot layout listener shows stored values once the views are laid out, then
		// unregisters itself so later layouts don't rebind.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						showUsageData();
						rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
								this);
					}
				});

		// Only a fresh start submits a request. After recreation, the fetcher keeps the ticket
		// restored from saved state instead.
		if (savedInstanceState == null) {
			usageFetcher.requestUsage();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(MenuResources.refresh_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity = getActivity();

		rootView = inflater.inflate(LayoutResources.mobile_data_fragment, null);

		inNetworkRow = rootView.findViewById(ViewIds4.in_network_row);

		roamingRow = rootView.findViewById(ViewIds4.roaming_row);

		billingPeriodText = (TextView) rootView.findViewById(ViewIds4.end_billing_period);

		// The handler must exist before showProgressDialog or the fetcher callbacks post to it.
		handler = new UiHandler();
		handler.attachActivity(activity);

		setHasOptionsMenu(true);

		// The ticket is restored and the callbacks are installed here, before onActivityCreated
		// can call requestUsage, so a finished request finds both.
		usageFetcher.restoreState(savedInstanceState);
		usageFetcher.setSuccessCallback(createDataTask());
		usageFetcher.setFailureCallback(createErrorTask());

		return rootView;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Cancels and unsubscribes any pending ticket, then drops queued messages and posts so
		// none reach the destroyed views.
		usageFetcher.cancelRequest();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Refresh is posted to the handler rather than run inline. requestUsage cancels any ticket
		// still held before submitting a new one.
		if (id == ViewIds4.action_refresh) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					usageFetcher.requestUsage();
				}
			});
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Persists the current ticket under "ticketParcel" so restoreState can recover it after
		// recreation.
		usageFetcher.saveState(outState);

		super.onSaveInstanceState(outState);
	}

	/**
	 * The dialog is built inside a handler post, so it is created on the handler's thread. When
	 * cancellable with a callback, cancelling the dialog runs that callback. Any exception while
	 * building or showing it is only logged.
	 */
	protected void showProgressDialog(final String message, final boolean cancellable,
			final DialogInterface.OnCancelListener callback) {

		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					progressDialog = null;
					progressMessage = message;
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setIndeterminate(true);
					progressDialog.setMessage(progressMessage);
					progressDialog.setCancelable(cancellable);
					if (cancellable && callback != null) {
						progressDialog.setOnCancelListener(callback);
					}
					progressDialog.show();
				} catch (Exception e) {
					FileLogger.logError(TAG, e);
				}
			}
		});
	}

	/**
	 * Owns the ticket of the current request; events for any other ticket object are ignored.
	 */
	public class UsageFetcher {

		private Ticket ticket = null;

		private Runnable failureCallback;

		private Runnable successCallback;

		/**
		 * Writes only the entry whose period is "Current period till date". With several such
		 * entries the last one wins; with none, only the days remaining is updated.
		 * LAST_USAGE_CALC_TIME is stamped with the current time for each matching entry.
		 */
		private void storeUsageDetails(CellularDataUsageDetails cellularDataUsageDetails) {
			SettingsStore7 settingsStore = ControlApplication.getInstance()
					.getSettingsManager().getSettingsStore();

			settingsStore.setValue("TEM_DAYS_TO_END_OF_CYCLE",
					cellularDataUsageDetails.getDaysRemainingBillingCycle());
			for (CellularDataUsageDetails.CellularDataUsage usage : cellularDataUsageDetails
					.getCellularDataUsageLists()) {
				if (!usage.getPeriod().equals("Current period till date")) {
					continue;
				} else {
					FileLogger.logDebugMessages(TAG, "In Network Usage: ",
							usage.getInNetworkUsage());
					settingsStore.setValue("IN_NETWORK_USAGE",
							usage.getInNetworkUsage());
					FileLogger.logDebugMessages(TAG, "In Network Usage Limit: ",
							usage.getInNetworkUsageLimit());
					settingsStore.setValue("IN_NETWORK_USAGE_LIMIT",
							usage.getInNetworkUsageLimit());

					FileLogger.logDebugMessages(TAG, "In Network Usage Perc: ",
							usage.getInNetworkUsagePercentage());
					settingsStore.setValue("IN_NETWORK_USAGE_PERC",
							usage.getInNetworkUsagePercentage());

					FileLogger.logDebugMessages(TAG, "Roaming Usage: ",
							usage.getRoamingNetworkUsage());
					settingsStore.setValue("ROAMING_USAGE",
							usage.getRoamingNetworkUsage());
					FileLogger.logDebugMessages(TAG, "Roaming Usage Limit: ",
							usage.getRoamingNetworkUsageLimit());
					settingsStore.setValue("ROAMING_USAGE_LIMIT",
							usage.getRoamingNetworkUsageLimit());

					FileLogger.logDebugMessages(TAG, "Roaming Usage Perc: ",
							usage.getRoamingUsagePercentage());
					settingsStore.setValue("ROAMING_USAGE_PERC",
							usage.getRoamingUsagePercentage());

					settingsStore.setValue("LAST_USAGE_CALC_TIME",
							DeviceUtils2.getCurrentTimeString());
				}
			}
		}

		/**
		 * Does nothing without a ticket. After cancelling, the ticket field keeps its value.
		 */
		public void cancelRequest() {
			if (ticket != null) {
				WebServiceFactory webServiceFactory = AppComponent
						.getInstance().getWebServiceFactory();

				webServiceFactory.getEventManager().unsubscribe(ticket, this);
				webServiceFactory.getRequestManager().cancel(ticket);
			}
		}

		public void requestUsage() {

			// The cancellable progress dialog is shown first; cancelling it routes back to
			// cancelRequest.
			showProgressDialog(
					activity.getString(StringResourceIds2.updating_data),
					true,
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							usageFetcher.cancelRequest();
						}
					});
			WebServiceFactory webServiceFactory = AppComponent.getInstance()
					.getWebServiceFactory();
			if (webServiceFactory == null) {
				FileLogger.logErrorMessages(TAG, "WebServiceMgr is null");
				return;
			} else {
				// Any earlier ticket is cancelled and unsubscribed before the new request replaces
				// it.
				if (ticket != null) {
					cancelRequest();
				}
			}

			CellularDataUsageDetails cellularDataUsageDetails = new CellularDataUsageDetails();

			SettingsStore7 settingsStore = ControlApplication.getInstance()
					.getSettingsManager().getSettingsStore();

			String m360BillingId = settingsStore
					.getValue("BILLING_ID");

			String csn = settingsStore.getValue("CSN");
			cellularDataUsageDetails.setBillingId(m360BillingId);
			cellularDataUsageDetails.setDeviceId(csn);
			// The request carries the stored billing ID and CSN and has auth config applied before
			// submission.
			WebservicesResourceManager<CellularDataUsageDetails> ticketManager = new WebservicesResourceManager<CellularDataUsageDetails>();
			cellularDataUsageDetails = (CellularDataUsageDetails) ticketManager
					.applyAuthConfig(cellularDataUsageDetails);
			ticket = webServiceFactory.getRequestManager().submit(cellularDataUsageDetails);

			// Subscribing with this fetcher routes the ticket's status events to
			// subscribeForTicketEvents.
			webServiceFactory.getEventManager().subscribe(ticket, this);
		}

		public void restoreState(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				// Restores the ticket saved under "ticketParcel"; with no saved state the field is
				// left as it was.
				ticket = (Ticket) savedInstanceState.getParcelable("ticketParcel");
			}
		}

		public void saveState(Bundle outState) {
			if (ticket != null) {
				outState.putParcelable("ticketParcel", ticket);
			}
		}

		public void setFailureCallback(Runnable task) {
			failureCallback = task;
		}

		public void setSuccessCallback(Runnable task) {
			successCallback = task;
		}

		/**
		 * Tickets are compared by reference, and statuses other than FINISHED are ignored. A null
		 * result runs neither callback. A missing or unsuccessful resource runs the failure
		 * callback. Success stores the figures before the success callback reads them back from
		 * the store.
		 */
		@SubscribeForTicketEvents
		public void subscribeForTicketEvents(final Ticket currentTicket,
				final OperationStatus event) {

			WebServiceFactory webServiceFactory = AppComponent.getInstance()
					.getWebServiceFactory();
			if (currentTicket == ticket
					&& event == OperationStatus.FINISHED) {

				ResourceResult successfullResult = webServiceFactory
						.getResultManager()
						.getResult(currentTicket);

				if (successfullResult != null) {

					final CellularDataUsageDetails cellularDataUsageDetails = (CellularDataUsageDetails) successfullResult
							.getResource();

					if (cellularDataUsageDetails != null
							&& cellularDataUsageDetails.isRequestSuccessful()) {
						storeUsageDetails(cellularDataUsageDetails);

						if (successCallback != null) {
							successCallback.run();
						}

					} else {

						if (failureCallback != null) {
							failureCallback.run();
						}
					}
				}
			}
		}
	}

	/**
	 * Each message first dismisses the progress dialog, whatever its code.
	 */
	class UiHandler extends BaseHandler {

		public UiHandler() {

			super(UiHandler.class.getName());
		}

		@Override
		public void processMessage(Message message) {

			FileLogger.logDebugMessages(TAG, "MobileDataFragment Received message here: "
					+ message.what);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Code 1 binds usage data, and code 2 shows a non-cancelable error alert with a single
			// OK button. Other codes only dismiss the dialog.
			switch (message.what) {
				case 1:
					Bundle bundle = message.getData();
					if (bundle != null) {
						bindUsageBundle(bundle);
					}
					break;
				case 2:
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getString(StringResourceIds2.data_usage_retrieval_error));
					builder.setTitle(activity.getString(StringResourceIds2.data_usage));
					builder.setPositiveButton(activity.getString(StringResourceIds2.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.setCancelable(false);
					AlertDialog alert = builder.create();

					alert.show();
					break;
			}
		}

	}

}
