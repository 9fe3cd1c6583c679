/*
 * Shows the corporate settings as a grid and, when a row is tapped, opens the matching screen or
 * dialog or hands the action to background policy code. Items are loaded in two steps: loadItems
 * copies the settings model's list, often on a worker thread, and applyItems publishes that list
 * to the grid on the main thread, either through CorporateMessageHandler or through a Runnable
 * posted to handler. onResume creates both handlers, registers one content observer on three
 * provider URIs and a compliance listener, then reloads; onPause removes the observer and the
 * compliance listener again. Certificate and keystore screens report back through onActivityResult
 * under request codes 1, 2 and 3, which continue certificate installation.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsOutOfComplianceProvider;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;
import com.zalrenex.maas360.android.control.fragment.ui.WebShortcutListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * UI side of the corporate settings configuration.
 */
@SuppressLint("UseSparseArrays")
public class CorporateSettingsFragment extends SettingsTitleFragment
		implements ComplianceListener, RefreshListener, ComplianceListener2 {

	private static final String TAG = "t01";

	private ControlApplication controlApplication;

	/**
	 * Main-thread Handler created in onResume; refreshAdapterAsync posts its UI updates here and
	 * skips them while this is still null.
	 */
	private Handler handler;
	/**
	 * Created in onCreateView and shared by the message handler, the reload thread and the
	 * listener callbacks.
	 */
	private CorporateSettingsAdapter adapter;
	/**
	 * Shows certificate dialogs, and installs the next certificate when request code 1 comes back.
	 */
	private CertConfigDialog complianceMonitor;
	/**
	 * Created in onResume and registered as the application's fragment handler; reloadItems does
	 * nothing while this is null.
	 */
	private CorporateMessageHandler messageHandler;

	private RelativeLayout headerLayout;
	private ImageView iconView;
	/**
	 * One observer instance registered for three URIs, so the single unregister call in onPause
	 * drops all three registrations.
	 */
	private SettingsChangeObserver settingsObserver;
	private TextView titleView;
	private Activity activity;

	/**
	 * Written by loadItems from whether the settings model reports pending settings;
	 * updateHeaderView reads it to show or hide the header banner.
	 */
	private boolean headerVisible;

	/**
	 * Delegates to ActionIntentFactory and may return null when the factory builds no intent.
	 */
	private Intent buildIntent(LaunchRequest launchRequestEntity) {
		Intent intent = ActionIntentFactory.createIntent(launchRequestEntity);
		if (intent != null) {
			return intent;
		}
		return null;
	}

	/**
	 * The action string is checked before the name, so either keystore-unlock action wins over any
	 * name. Otherwise the name picks a certificate dialog or a keystore unlock screen under
	 * request code 2. Codes 2 and 3 are matched again in onActivityResult, for example
	 * INSTALL_ROOT_CERTS_AFTER_KEYSTORE_UNLOCK starts with code 3 and its result then installs
	 * root certificates. Items whose name and action match none of these cases do nothing.
	 */
	private void handleActivityForResult(Activity activity, final LaunchRequest launchRequestEntity) {
		if ("INSTALL_ROOT_CERTS_AFTER_KEYSTORE_UNLOCK".equals(launchRequestEntity.getAction())) {
			startActivityForResult(buildIntent(launchRequestEntity), 3);
		} else if ("AMAPI_CREDENTIAL_UNLOCK_ID_CERT".equals(launchRequestEntity.getAction())) {
			startActivityForResult(buildIntent(launchRequestEntity), 2);
		} else if (launchRequestEntity.getName() != null && !launchRequestEntity.getName().equals("")) {
			if (launchRequestEntity.getName().equals("Certificates Payload")
					|| launchRequestEntity.getName().equals("Identity Certificates Payload")) {
				// Certificate payloads are not started here; the intent and this fragment are
				// handed to the certificate dialog.
				complianceMonitor.showCertificateDialog(activity, this, buildIntent(launchRequestEntity));
			} else if (launchRequestEntity.getName().equals("Cert KeyStore Unlock")) {
				startActivityForResult(buildIntent(launchRequestEntity), 2);
			}
		}

	}

	/**
	 * Starts a plain activity for the item, except for a few names that need special handling
	 * first: two Wi-Fi location prompts, the bookmark list, and a sync account warning. Any other
	 * name, or a null or empty name, falls through to starting the built intent when it is
	 * non-null.
	 */
	private void handleActivityItem(final LaunchRequest item, final Activity activity) {
		if (item.getName() != null && !item.getName().equals("")) {
			if ("WIFI_PARAM_LOCATION_SERVICE".equals(item.getName())) {
				new AlertDialog.Builder(getActivity())
						.setTitle(controlApplication.getResources().getString(StringResourceIds2.configure_wifi_corporate_settings))
						.setMessage(
								controlApplication.getResources().getString(StringResourceIds2.dialog_msg_enable_location_service))
						.setPositiveButton(controlApplication.getResources().getString(StringResourceIds2.enable_location),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										final Intent intent = buildIntent(item);
										activity.startActivity(intent);
									}
								})
						.setNegativeButton(getString(StringResourceIds2.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
							}
						}).create().show();
			} else if ("WIFI_PARAM_LOCATION_PERMISSION".equals(item.getName()) && "NONE".equals(item.getAction())) {
				// Reached only when the permission item carries the NONE action; the dialog just
				// informs and has a single OK button that launches nothing.
				new AlertDialog.Builder(getActivity())
						.setTitle(controlApplication.getResources().getString(StringResourceIds2.configure_wifi_corporate_settings))
						.setMessage(
								controlApplication.getResources().getString(StringResourceIds2.dialog_msg_location_permission_disabled))
						.setPositiveButton(controlApplication.getResources().getString(StringResourceIds2.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
						.create().show();
			} else if ("Bookmark Settings".equals(item.getName())) {
				// Opens the web shortcut list directly, without asking the intent factory.
				activity.startActivity(new Intent(controlApplication, WebShortcutListActivity.class));
			} else if ("Exchange Active Sync".equals(item.getName())) {
				// For this item nothing at all is shown when no intent can be built.
				if (buildIntent(item) != null) {
					// While UPN is enabled but its configuration is not yet downloaded, the item
					// is not launched; a non-cancelable notice appears whose OK button posts
					// ACTION_UPN_WEBSERVICE to ActionMessageHandler.
					if (UpnConfig.isUpnEnabled() && !UpnConfig.isConfigurationDownloaded()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(StringResourceIds2.please_wait_download_configuration);
						builder.setCancelable(false);
						builder.setPositiveButton(activity.getString(StringResourceIds2.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ThreadMessenger.post("ACTION_UPN_WEBSERVICE",
												ActionMessageHandler.class.getSimpleName());
									}
								});
						builder.create().show();
					} else {
						// Otherwise a warning is shown first, and the intent is rebuilt and
						// started only after the user presses OK.
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(StringResourceIds2.configure_maas360_account_warning);
						builder.setPositiveButton(activity.getString(StringResourceIds2.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										final Intent intent = buildIntent(item);
										if (intent != null) {
											activity.startActivity(intent);
										}
									}
								});
						builder.create().show();
					}
				}
			} else {
				final Intent intent = buildIntent(item);
				if (intent != null) {
					activity.startActivity(intent);
				}
			}
		} else {
			final Intent intent = buildIntent(item);
			if (intent != null) {
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * The action first goes to the policy handler on managed device types, or to MdmPolicyHub
	 * otherwise. The fragment takes over only when that call returns false and the item has a
	 * name. VPN and certificate items then schedule a content-changed message 2000 ms later so the
	 * grid reloads. Every named item that was not handled is also passed to the feature flags'
	 * processRequest.
	 */
	private void handleThreadItem(final LaunchRequest item) {

		boolean isHandledThroughService;

		if (ControlUtils.hasManagedDeviceType()) {
			isHandledThroughService = AppComponent.getInstance().getPolicyHandler().handleAction(item.getAction());
		} else {
			isHandledThroughService = MdmPolicyHub.getInstance().configureSettingsFromUi(item.getAction());
		}

		if (!isHandledThroughService &&
				(item.getName() != null && !item.getName().equals(""))) {

			final String labelString = item.getName();

			long initialDelay = 0;

			boolean shouldScheduleTask = false;

			// certificate and VPN items refresh the view after a short delay
			if (labelString.equals("VPN Profiles")) {
				initialDelay = 2000;
				shouldScheduleTask = true;
			} else if (labelString.equals("Certificates Payload")
					|| labelString.equals("Identity Certificates Payload")) {
				initialDelay = 2000;
				shouldScheduleTask = true;
			}

			if (shouldScheduleTask) {

				// Each such click creates its own one-shot Timer. messageHandler is read only when
				// the timer fires, so a handler replaced by a later onResume gets the message.
				final Timer timer = new Timer();
				final long delay = initialDelay;
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (messageHandler != null) {
							messageHandler.sendEmptyMessage(CorporateMessageHandler.CONTENT_CHANGED_MESSAGE);
						}
					}
				}, delay);
			}

			controlApplication.getFeatureFlags().processRequest(item);
		}
	}

	/**
	 * Loads items on the calling thread, then posts the header update and applyItems to the main
	 * thread. While handler is null nothing is published, even though itemsByType has already been
	 * replaced.
	 */
	private void refreshAdapterAsync() {
		if (adapter != null) {
			adapter.loadItems();
			if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateHeaderView();
						adapter.applyItems();
					}
				});
			}
		}
	}
	
	/**
	 * headerLayout is used without a null check, so this must not run before onCreateView. The
	 * icon prefers the cached branded app icon bitmap and falls back to the alert_red drawable.
	 */
	private void updateHeaderView() {
		if (!headerVisible) {
			headerLayout.setVisibility(View.GONE);
		} else {
			headerLayout.setVisibility(View.VISIBLE);
			if (titleView != null) {
				titleView.setText(controlApplication.getString(StringResourceIds2.maas360_settings_text));
			}
			if (iconView != null) {
				Bitmap bitmap = ContainerInfo.getCachedBitmap("brandedAndroidAppIcon");
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							DrawableResourceIds.alert_red);
				}
				iconView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Dispatches on what. Message 1 reloads in the background, 2 publishes already loaded items, 4
	 * starts the intent stored under EXTRA_ACTIVITY_START_INTENT, and 3 shows a long toast of the
	 * string resource id in arg1. onPause compares the handler name given here to decide whether
	 * to clear the application's fragment handler.
	 */
	public class CorporateMessageHandler extends BaseHandler{

		public CorporateMessageHandler() {
			super(CorporateMessageHandler.class.getName());
		}

		public static final int CHANGE_BACKGROUND_COLOR = 3;
		public static final int CONTENT_CHANGED_MESSAGE = 1;
		public static final int RELOAD_ITEMS_MESSAGE = 2;
		public static final int START_ACTIVITY_REQUEST = 4;

		@Override
		public void processMessage(Message msg) {

			FileLogger.logDebugMessages(TAG, "CorporateSettingsFragment Message received:" + msg.what);
			switch (msg.what) {
			// The adapter is not touched here; reloadItems loads on a new thread, which then sends
			// RELOAD_ITEMS_MESSAGE back to this handler.
			case CONTENT_CHANGED_MESSAGE:
				reloadItems();
				break;
			case RELOAD_ITEMS_MESSAGE:
				// Just apply the new list of items on UI.
				updateHeaderView();
				adapter.applyItems();
				break;
			case START_ACTIVITY_REQUEST:
				final Bundle bundle = msg.getData();
				final Intent intent = (Intent) bundle.getParcelable("EXTRA_ACTIVITY_START_INTENT");
				startActivity(intent);
				break;
			case CHANGE_BACKGROUND_COLOR:
				Toast.makeText(controlApplication, controlApplication.getString(msg.arg1), Toast.LENGTH_LONG).show();
				break;
			}
		}

	}

	/**
	 * Data is staged in two steps. loadItems fills itemsByType under key 1 and may run off the
	 * main thread, while applyItems copies that list into items, which getCount, getItem and
	 * getView read. Until applyItems runs, the grid keeps showing the previous list.
	 */
	public class CorporateSettingsAdapter extends BaseAdapter {

		/**
		 * Only key 1 is ever stored; it holds a fresh copy of the model's list.
		 */
		Map<Integer, List<LaunchRequest>> itemsByType;
		List<LaunchRequest> items;

		/**
		 * Fills the row from the item: request code as the icon resource, package name as the
		 * title, class name as a summary that is hidden when empty, isForResult as a visible
		 * progress bar, and isFlagged as the badge. A null item leaves the recycled row's old
		 * contents in place.
		 */
		private void bindItem(LaunchRequest item, LinearLayout row) {
			ImageView icon = (ImageView) row.findViewById(ViewIds4.compIcon);
			TextView name = (TextView) row.findViewById(ViewIds4.compName);
			TextView summary = (TextView) row.findViewById(ViewIds4.compSummary);
			ProgressBar pb = (ProgressBar) row.findViewById(ViewIds4.compProgress);
			ImageView corpItemsBadge = (ImageView) row.findViewById(ViewIds4.corpItemsBadge);
			
			if (item != null) {
				icon.setImageResource(item.getRequestCode());
				name.setText(item.getPackageName());
				if (!TextUtils.isEmpty(item.getClassName())) {
					summary.setVisibility(View.VISIBLE);
					summary.setText(item.getClassName());
				} else {					
					summary.setVisibility(View.GONE);
				}

				if (item.isForResult()) {
					pb.setVisibility(View.VISIBLE);
				} else {
					pb.setVisibility(View.GONE);
				}

				corpItemsBadge.setVisibility(item.isFlagged() ? View.VISIBLE : View.GONE);
			}
		}

		/**
		 * Asks the settings model for its items with the argument true and copies them into a new
		 * list, so what applyItems later publishes does not depend on the model's own list object.
		 */
		void loadItems() {
			List<LaunchRequest> settingItems = ModelRegistry.getSettingsModel().getSettingItems(true);
			headerVisible = ModelRegistry.getSettingsModel().hasPendingSettings(settingItems);

			List<LaunchRequest> allItems = new ArrayList<LaunchRequest>(settingItems);

			if (itemsByType != null) {
				itemsByType.clear();
			}
			itemsByType = new HashMap<Integer, List<LaunchRequest>>();
			itemsByType.put(1, allItems);
		}

		/**
		 * When loadItems has never run, items keeps its old value, but the grid is still told to
		 * redraw.
		 */
		public void applyItems() {
			if (itemsByType != null) {
				items = itemsByType.get(1);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (items != null) ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (items != null) ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when one is given, rebinds it, and attaches new click and long-click
		 * listeners that capture this position's item, so a recycled row always acts on the item
		 * it now shows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row;
			final LaunchRequest item;
			if (convertView == null) {
				LayoutInflater li = LayoutInflater.from(activity);
				row = (LinearLayout) li.inflate(LayoutResources.corporate_settings, null);
			} else {
				row = (LinearLayout) convertView;
			}
			item = items.get(position);
			bindItem(item, row);

			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping an item without an action does nothing.
					if (TextUtils.isEmpty(item.getAction())) {
						return;
					}

					try {
						// ACTIVITY and ACTIVITY_FOR_RESULT open screens or dialogs; THREAD hands
						// the action to the policy services.
						switch (item.getLaunchMode()) {
						case ACTIVITY:
							handleActivityItem(item, activity);
							break;
						case THREAD:
							handleThreadItem(item);
							break;
						case ACTIVITY_FOR_RESULT:
							handleActivityForResult(activity, item);
							break;
						}
					} catch (ActivityNotFoundException e) {
						// When no activity matches the built intent, the system Settings screen is
						// opened instead and the exception goes no further.
						FileLogger.logWarning(TAG, e);
						final Intent settings = new Intent(Settings.ACTION_SETTINGS);
						activity.startActivity(settings);
					}
				}
			});

			row.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				@SuppressLint("InflateParams")
				public boolean onLongClick(View v) {

					FileLogger.logInfoMessages(TAG, "Long click pressed on a corporate item.");

					// Only the three VPN item names show the full summary text, in a dialog built
					// from an EditText layout; other items, and VPN items without a summary, only
					// log.
					if ("configureVpn".equals(item.getName()) || "AEVpnPolicySetting_aeConfigureVpn".equals(item.getName())
							|| "VPN Profiles".equals(item.getName())) {
						FileLogger.logInfoMessages(TAG, "Configuration type is VPN.");

						String summary = item.getClassName();
						if (!TextUtils.isEmpty(summary)) {
							LayoutInflater li = LayoutInflater.from(activity);

							View dialogView = li.inflate(LayoutResources.edit_text_as_text_view_layout, null);

							EditText text = (EditText) dialogView.findViewById(ViewIds4.showText);
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle(item.getPackageName());
							text.setText(summary);
							builder.setView(dialogView);
							builder.create().show();
						} else {
							FileLogger.logInfoMessages(TAG, "Configuration displaySummary is empty, ignoring long press.");
						}
					} else {
						FileLogger.logInfoMessages(TAG, "Configuration type is irrelevant for long press.");
					}
					// Returning true consumes every long press, so it is never also handled as a
					// click.
					return true;
				}
			});

			return row;
		}
	}

	/**
	 * Loads items on a new background thread and hands the result to the main thread through
	 * RELOAD_ITEMS_MESSAGE. Each call starts its own thread.
	 */
	private void reloadItems() {
		if (messageHandler == null) {
			FileLogger.logDebugMessages(TAG, "Invalid handler while updating UI");
			return;
		}
		Thread refresher = new Thread(new Runnable() {
			@Override
			public void run() {
				adapter.loadItems();
				messageHandler.sendEmptyMessage(CorporateMessageHandler.RELOAD_ITEMS_MESSAGE);
			}
		});
		refresher.start();
	}

	@Override
	public void onComplianceChanged(ComplianceEvent event, Bundle extras, ComplianceState oldState, ComplianceState newState) {

		FileLogger.logInfoMessages(TAG, "Compliance: SettingsComprehensiveListFragment: Refreshing list because got compliance event="
				+ event + " extras=" + extras + " oldState=" + oldState + " newState=" + newState);

		// Any compliance event triggers a full reload, whatever the old and new states are.
		reloadItems();
	}

	@Override
	public void onSettingsChanged() {
		// Loads on the thread that delivers the callback, instead of starting a new one.
		refreshAdapterAsync();
	}

	@Override
	public void onPolicyChanged() {
		refreshAdapterAsync();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On first creation loadItems has not run yet, so the grid starts empty until the reload
		// from onResume finishes.
		adapter.applyItems();
	}

	/**
	 * Result code and data are not examined, so a cancelled screen continues the same way. Codes 2
	 * and 3 install identity and root certificates respectively, through the policy handler on
	 * managed device types and otherwise through ThreadMessenger or MdmPolicyHub.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1) {
			complianceMonitor.installNextCertificate(activity);
		} else if (requestCode == 2) {

			if (ControlUtils.hasManagedDeviceType()) {
				AppComponent.getInstance().getPolicyHandler().handleAction("AMAPI_INSTALL_ID_CERTS_VIA_CORP_SETTINGS");
			} else {
				// Handles Id Cert installation
				ThreadMessenger.post("DM_INTENT_ACTION_INSTALL_CERTS",
						ControlMessageHandler3.class.getSimpleName());
			}

		} else if (requestCode == 3) {

			if (ControlUtils.hasManagedDeviceType()) {
				AppComponent.getInstance().getPolicyHandler().handleAction("AMAPI_INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS");
			} else {
				MdmPolicyHub.getInstance().configureSettingsFromUi("INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controlApplication = ControlApplication.getInstance();
		complianceMonitor = new CertConfigDialog();
		// These listeners are added once per fragment instance and cleared in onDestroy, unlike
		// the observers, which follow resume and pause.
		SyncManager.getInstance().addListener(this);
		ConfigSyncService.getInstance().addListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for later callbacks; onPause and onResume use it without a null check.
		activity = getActivity();
		View view = inflater.inflate(LayoutResources.corporate_settings_fragment, null);
		final GridView items = (GridView) view.findViewById(ViewIds4.compGrid);
		adapter = new CorporateSettingsAdapter();
		headerLayout = (RelativeLayout) view.findViewById(ViewIds4.apply_settings_header);
		titleView = (TextView) view.findViewById(ViewIds4.apply_settings_text);
		iconView = (ImageView) view.findViewById(ViewIds4.apply_settings_image);
		items.setAdapter(adapter);

		// Grid clicks are forwarded to the row's own click listener from getView, so touch and
		// grid selection follow one launch path.
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// call the click listener that handles the launch action
				if (view != null) {
					view.callOnClick();
				}
			}
		});
		// Required so that onPrepareOptionsMenu is called and can add the refresh action.
		setHasOptionsMenu(true);

		setSettingsTitle(view, StringResourceIds2.device_settings);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		SyncManager.getInstance().clearListener();
		ConfigSyncService.getInstance().clearListener();
		if(messageHandler != null) {
			// Removes every pending message, so no queued reload or activity start runs after
			// destruction.
			messageHandler.removeCallbacksAndMessages(null);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds4.action_refresh) {
			reloadItems();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The application's fragment handler is cleared only when its name is
		// CorporateMessageHandler's class name, so a handler that another screen registered in the
		// meantime is kept.
		BaseHandler handler = controlApplication.getFragmentHandler();
		if (handler != null) {
			String handlerId = handler.getHandlerName();
			if (handlerId.equalsIgnoreCase(CorporateMessageHandler.class.getName())) {
				controlApplication.setFragmentHandler(null);
			}
		}
		activity.getContentResolver().unregisterContentObserver(settingsObserver);
		AppComponent.getInstance().getComplianceManager().removeListener(this);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		Activity activity = getActivity();
		if (activity != null) {
			activity.getMenuInflater().inflate(MenuResources.refresh_menu, menu);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// New handlers are made on every resume. The observer is given messageHandler, so change
		// callbacks run on that handler and arrive as CONTENT_CHANGED_MESSAGE.
		handler = new Handler();
		messageHandler = new CorporateMessageHandler();
		controlApplication.setFragmentHandler(messageHandler);
		settingsObserver = new SettingsChangeObserver(messageHandler);
		activity.getContentResolver().registerContentObserver(SettingsContract.CONTENT_URI, true,
				settingsObserver);
		activity.getContentResolver().registerContentObserver(SettingsTitleProvider.contentUri, true,
				settingsObserver);
		activity.getContentResolver().registerContentObserver(SettingsOutOfComplianceProvider.contentUri, true,
				settingsObserver);
		AppComponent.getInstance().getComplianceManager().addListener(this);
		reloadItems();
	}

	/**
	 * Every change on any of the registered URIs becomes a CONTENT_CHANGED_MESSAGE, whatever
	 * selfChange is, so each notification causes a full reload.
	 */
	private static class SettingsChangeObserver extends ContentObserver {
		Handler handler;

		public SettingsChangeObserver(Handler handler) {
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// signal event handler that the content has changed.
			handler.sendEmptyMessage(CorporateMessageHandler.CONTENT_CHANGED_MESSAGE);
		}
	}

}
