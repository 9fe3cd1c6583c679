/*
 * Shows the device's compliance rules and the out-of-compliance header, reloading them through
 * loader 4 whenever the fragment starts or resumes, a compliance event arrives, the refresh menu
 * item is picked or an UPDATE_COMPLIANCE_UI broadcast comes in. Each load ends in onLoadFinished,
 * which spots a move from out of compliance to compliant and then reports policy enforcement as
 * complete and either broadcasts a settings refresh or restarts the app. The header's grace-period
 * timeout counts down once a second on the shared handler, which onStop clears.
 */
package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
* Fragment to display the compliance rules.
*/
public class SettingsComplianceFragment extends SettingsTitleFragment implements LoaderManager.LoaderCallbacks<OocUiParamList>, ComplianceListener2 {

	private static final String TAG = "r86";
	private ViewSwitcher viewSwitcher;
	private TextView m_infoText;
	private RecyclerView recyclerView;
	private Activity activity;
	private OocAdapter adapter;
	private LinearLayout headerLayout;
	/**
	 * True from onStart until the first load finishes, so the first compliant result after a start
	 * broadcasts a refresh instead of restarting the app.
	 */
	private boolean refreshPending;
	/**
	 * Despite the name, true when the manager's state is anything but COMPLIANT, that is, while
	 * the device is out of compliance or in its grace period.
	 */
	private boolean inCompliance;
	/**
	 * The previous load's out-of-compliance value, set from the live state in onStart and used to
	 * spot the move to compliant.
	 */
	private boolean wasOutOfCompliance;
	private BroadcastReceiver receiver;
	/**
	 * Seconds left on the grace-period countdown, written by TimeoutCountdown on each tick and
	 * only logged in onSaveInstanceState.
	 */
	private long m_timeout;
	/**
	 * Runs the posted list updates and the countdown ticks on the main thread; a message with what
	 * 1 reloads the rules.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// Handle the refresh request.
        	super.handleMessage(msg);
    		if ((msg != null) && (msg.what == 1))
    			reloadCompliance();
        }
	};

	/**
	 * Updates the compliance view.
	 * @param complianceFound True if the device is out of compliance.
	 */
	private void updateComplianceView(boolean complianceFound) {
		// Child 0 holds the header and rule list, and child 1 holds the in-compliance info text.
		if (complianceFound) { // out of compliance
			viewSwitcher.setDisplayedChild(0);
		} else { // The device is in compliance.
			ControlApplication controlApplication = ControlApplication.getInstance();
			// Without a managed device policy or the compliance check flag, the info text keeps
			// whatever the layout gives it.
			if ((ControlUtils.hasManagedDeviceType() && AppComponent.get().getPolicyManager().getCurrentPolicy() != null)
				|| controlApplication.getFeatureFlags().isComplianceCheckEnabled()) {
				m_infoText.setText(StringResourceIds2.device_in_compliance);
			}

			viewSwitcher.setDisplayedChild(1);
		}
	}

	/**
	 * Called by each countdown tick; once the timeout reaches 0, it swaps the countdown line for
	 * the policy status text and hides it.
	 */
	private void updateTimeoutText(long oocTimeOut, LinearLayout header) {
		if (header != null) {

			TextView uiTimeOut = (TextView) header.findViewById(ViewIds4.txt_policy_enforcement_time_out);
			TextView uiInfo = (TextView) header.findViewById(ViewIds4.txt_policy_enforcment_info);
			if (uiTimeOut != null) {
				if (oocTimeOut > 0) {
					// The timeout is in seconds; for example 125 gives 2 minutes and 5 seconds.
					long minute = oocTimeOut / 60;
					long second = oocTimeOut % 60;
					String apply = activity.getString(StringResourceIds2.apply_within);
					String min = activity.getString(StringResourceIds2.minutes);
					String sec = activity.getString(StringResourceIds2.seconds);
					StringBuffer timeOut = new StringBuffer(apply + " ");
					if (minute > 0) {
						timeOut.append(minute);
						timeOut.append(" ");
						timeOut.append(min);
						timeOut.append(" ");
					}
					// A zero part is left out, so 120 reads as the apply-within text, then 2 and
					// the minutes text, with no seconds part.
					if (second > 0) {
						timeOut.append(second);
						timeOut.append(" ");
						timeOut.append(sec);
						timeOut.append(" ");
					}

					uiTimeOut.setText(timeOut.toString());
				} else {
					uiInfo.setText(PolicyChangeTracker.getStatusText(false));
					uiTimeOut.setVisibility(View.GONE);
					uiTimeOut.setText("");
				}
			}
		}
	}

	/**
	 * Updates the Out of compliance header.
	 * @param complianceParamUiModels The compliance header data.
	 * @param inCompliance True if the device is out of compliance.
	 */
	private void updateHeader(OocUiParamList complianceParamUiModels, boolean inCompliance) {
		// The parameter is true while the device is out of compliance, so a compliant device gets
		// no header.
		if (!inCompliance) {
			return;
		}

		// Inflate the OOC header layout if the view is empty.
		if (headerLayout.getChildCount() == 0) {
			// The header is inflated only once and reused by later loads.
			LayoutInflater.from(activity).inflate(LayoutResources.ooc_header, headerLayout);
		}

		// Bind views and update state.
		TextView uiTitle = (TextView) headerLayout.findViewById(ViewIds4.txt_policy_enforcement_header);
		TextView uiInfo = (TextView) headerLayout.findViewById(ViewIds4.txt_policy_enforcment_info);
		TextView uiTimeOut = (TextView) headerLayout.findViewById(ViewIds4.txt_policy_enforcement_time_out);
		ImageView uiIcon = (ImageView) headerLayout.findViewById(ViewIds4.img_policy_enforcement_state);

		if (uiIcon != null) {
			Bitmap oocIcon;
			// A branded icon from the container cache wins; the red alert drawable is the
			// fallback.
			oocIcon = ContainerInfo.getCachedBitmap("brandedAndroidOCCIcon");
			if (oocIcon != null) {
				uiIcon.setImageBitmap(oocIcon);
			} else {
				Bitmap default_icon = BitmapFactory.decodeResource(getResources(), DrawableResourceIds.alert_red);
				uiIcon.setImageBitmap(default_icon);
			}
		}

		if (uiTitle != null) {
			uiTitle.setText(complianceParamUiModels.getUiTitle());
		}
		if (uiInfo != null) {
			uiInfo.setText(complianceParamUiModels.getUiText());
		}
		if (uiTimeOut != null) {
			if (complianceParamUiModels.getOocTimeOut() > 0) {
				long timeout = complianceParamUiModels.getOocTimeOut();
				long minute = complianceParamUiModels.getOocTimeOut() / 60; // Divides the timeout into minutes
				long second = complianceParamUiModels.getOocTimeOut() % 60; // and seconds.
				String apply = activity.getString(StringResourceIds2.apply_within);
				String min = activity.getString(StringResourceIds2.minutes);
				String sec = activity.getString(StringResourceIds2.seconds);
				// The leading newline sets this first line apart, while later ticks from
				// updateTimeoutText write the text without it.
				StringBuffer timeOut = new StringBuffer("\n" + apply + " ");
				if (minute > 0) {
					timeOut.append(minute);
					timeOut.append(" ");
					timeOut.append(min);
					timeOut.append(" ");
				}
				if (second > 0) {
					timeOut.append(second);
					timeOut.append(" ");
					timeOut.append(sec);
					timeOut.append(" ");
				}

				uiTimeOut.setVisibility(View.VISIBLE);
				uiTimeOut.setText(timeOut.toString());
				// The first tick runs at once and repeats each second until the count passes 0.
				handler.post(new TimeoutCountdown(timeout, headerLayout));
			} else {
				uiTimeOut.setVisibility(View.GONE);
				uiTimeOut.setText("");
			}
		}
	}
	
	@Override
	public void onComplianceChanged(
			ComplianceEvent event, 
			Bundle bundle, 
			ComplianceState oldState,
			ComplianceState newState) {
		FileLogger.logInfo(TAG, "Compliance: SettingsComplianceFragment: Refreshing list because got compliance event="+event+" extras="+bundle+" oldState="+oldState+" newState="+newState);
		this.reloadCompliance();
	}	

	@Override
	public void onLoadFinished(Loader<OocUiParamList> loader, final OocUiParamList data) {

		inCompliance = (AppComponent.get().getComplianceManager().getComplianceState() != ComplianceState.COMPLIANT);
		// Only a move from out of compliance to compliant takes this branch.
		if(wasOutOfCompliance && !inCompliance){
			//Here we received a refresh request from app where the compliance was Out of compliance before
			//and now the state is in Compliance
			FileLogger.logDebug(TAG, "Moved from OOC to In Compliance - Sending Enforce Policy complete intent");
			ThreadMessenger.post("ACTION_ENFORCE_POLICY_COMPLETE", ActionMessageHandler.class.getSimpleName());
			// A refresh is pending only on the first load after onStart, so the app restarts only
			// when the move happens while the fragment is already running.
			if(refreshPending){
				//Send another local broadcast to handle refreshing of the compliance
				IntentScheduler.broadcastToSelf(ControlApplication.getInstance(), new Intent("OOC.REFRESH_SETTINGS_ON_OOC_TO_IN_COMPLIANCE"));
			}else{
				Activity activity = getActivity();
				if (activity instanceof BaseSecureActivity) {
					// Restart app only when moves from OOC to in Compliance with no pending refresh request
					((BaseSecureActivity) activity).restartApp();
					// Returns before the header and list update, since the app is restarting.
					return;
				}
			}
		}

		//We can manage the out of compliance previous state here for next transition
		wasOutOfCompliance = inCompliance;
		// Only the first load after onStart counts as the pending refresh.
		refreshPending = false;

		handler.post(new Runnable() {

			@Override
			public void run() {
				// The runnable may run after the fragment is detached, so it touches no views
				// then; a null result leaves the header and list as they are.
				if (isAdded()) {
					if (data != null) {
						updateHeader(data, inCompliance);
						adapter.setItems(data.getOocParamUiModelList());
					}
				}
			}
		});

		updateComplianceView(inCompliance);

	}

	public void reloadCompliance() {
		LoaderManager manager = activity.getLoaderManager();
		// restartLoader drops any running load for id 4 and builds a new one through
		// onCreateLoader, so repeated calls give a fresh result each time.
		manager.restartLoader(4, null, this);
	}

	/**
	 * Handler for G Suite configure and un-configure results.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String messageToShow = null;
			// Request 1 is the Google account removal and request 2 is its configuration; on
			// success, either one posts an MDM policy evaluation.
			if (requestCode == 1) {
				String result = data.getStringExtra("INTENT_GSUITE_RESULT");
				if ("SUCCESS".equals(result)) {
					messageToShow = getString(StringResourceIds2.remove_google_account_succeeded);
					ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
				} else if ("FAILURE".equals(result)) {
					messageToShow = getString(StringResourceIds2.remove_google_account_failed);
				}
			} else if (requestCode == 2) {
				String result = data.getStringExtra("INTENT_GSUITE_RESULT");
				if ("SUCCESS".equals(result)) {
					messageToShow = getString(StringResourceIds2.configure_google_account_succeeded);
					ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
				} else if ("FAILURE".equals(result)) {
					messageToShow = getString(StringResourceIds2.configure_google_account_failed);
				}
			} 

			// A result other than SUCCESS or FAILURE shows no toast.
			if (!TextUtils.isEmpty(messageToShow)) {
				Toast.makeText(activity, messageToShow, Toast.LENGTH_LONG).show();
			}
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept as a field, since the loader, toasts and header strings all use this activity.
		activity = getActivity();
	}
	
	@Override
	public Loader<OocUiParamList> onCreateLoader(int id, Bundle args) {
		final ControlApplication controlApplication = ControlApplication.getInstance();
		return new SettingsComplianceLoader(activity, new DeviceComplianceProvider(controlApplication.getScreenManager()));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResources.fragment_settings_compliance_layout, null);

		viewSwitcher = (ViewSwitcher) v.findViewById(ViewIds4.fragment_settings_compliance_view_switcher);
		headerLayout = (LinearLayout) v.findViewById(ViewIds4.oocHeader);
		recyclerView = (RecyclerView) v.findViewById(ViewIds4.compRview);
		m_infoText = (TextView) v.findViewById(ViewIds4.fragment_settings_compliance_info);

		//Let's prepare recyclerView for OOc Adapter
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// Starts on the header and list until the first load picks a view.
		viewSwitcher.setDisplayedChild(0);
		adapter = new OocAdapter(this, activity);
		recyclerView.setAdapter(adapter);


		// Registered in onStart and unregistered in onStop, so each start pairs with one stop.
		receiver = new UiRefreshReceiver();
		setSettingsTitle(v, StringResourceIds2.compliance_status);
		setHasOptionsMenu(true);
		return v;
	}

	@Override
	public void onLoaderReset(Loader<OocUiParamList> loader) {
		if(adapter != null) {
			adapter.setItems(null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds4.action_refresh) {
			reloadCompliance();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Compliance events are heard only between onResume and onPause.
		AppComponent.get().getComplianceManager().removeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppComponent.get().getComplianceManager().addListener(this);
		// This reload comes after the one from onStart, and its restartLoader replaces that
		// earlier load.
		reloadCompliance();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//Timeout is only active in grace period state
		if (AppComponent.get().getComplianceManager().getComplianceState() == ComplianceState.GRACE_PERIOD) {
			long m_OOCTime = SystemClock.elapsedRealtime() + m_timeout * 1000;
			FileLogger.logInfo(TAG, "OOC total timeout - " + m_OOCTime + " current timeout - "
					+ m_timeout * 1000);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets the starting state for the transition check in onLoadFinished.
		wasOutOfCompliance = (AppComponent.get().getComplianceManager().getComplianceState() != ComplianceState.COMPLIANT);
		refreshPending = true;
		LoaderManager manager = activity.getLoaderManager();
		manager.restartLoader(4, null, this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UPDATE_COMPLIANCE_UI");
		DeviceCapabilities.registerReceiverCompat(getActivity(), receiver, intentFilter, false);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (handler != null) {
			// Removes the pending list updates and stops every running countdown, since each tick
			// is posted on this handler.
			handler.removeCallbacksAndMessages(null);
		}
		getActivity().unregisterReceiver(receiver);
	}

	private class UiRefreshReceiver extends BaseAlarmReceiver{

		@Override
		public void handleReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter names only UPDATE_COMPLIANCE_UI, but the action is checked again so a
			// null or other action does nothing.
			if (!DeviceUtils2.isNullOrEmpty(action) && action.equals("UPDATE_COMPLIANCE_UI")) {
				reloadCompliance();
			}
		}
	}

	/**
	 * Ticks once a second, refreshing the header's remaining time and storing it in m_timeout.
	 */
	private class TimeoutCountdown implements Runnable {
		private long timeOut;
		private LinearLayout layout;

		/**
		 *
		 * @param timeOut
		 *            Time out in long value
		 * @param layout
		 *            LinearLayout
		 */
		public TimeoutCountdown(long timeOut, LinearLayout layout) {
			this.timeOut = timeOut;
			this.layout = layout;
		}

		@Override
		public void run() {
			updateTimeoutText(timeOut, layout);
			timeOut -= 1;
			m_timeout = timeOut;
			// With a timeout of 2, the ticks show 2, 1 and then 0, where the countdown line gives
			// way to the status text, and posting stops once the count reaches -1.
			if (timeOut >= 0) {
				handler.postDelayed(this, 1000);
			}
		}
	}

}
