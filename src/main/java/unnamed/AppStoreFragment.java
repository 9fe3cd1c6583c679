/*
 * Shows the app catalog in a four-tab grid and turns a tap on a row into opening, installing or
 * detail actions. On each resume the fragment registers its UiHandler with the application and
 * loads the catalog on a worker thread. AppListAdapter.groupApps splits the repository snapshot
 * into four category lists, then a CONTENT_LOADED message sends control back through the handler,
 * which selects the list for the current tab. Each row stores the app identifier and an action
 * string as view tags. Its click listener passes both to handleAction, which looks the app up
 * again, checks availability and then shows an error dialog, the detail fragment, the launch
 * intent or the store intent. The progress dialog, the handler and the adapter's lists are shared
 * across these steps.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the app catalog in tabs: all, enterprise, market and updates.
 */
public class AppStoreFragment extends Fragment implements TabHost.OnTabChangeListener {

	/**
	 * Tag used for every FileLogger call in this class.
	 */
	public static final String LOG_TAG = "qr4";

	// Adapter categories, one per tab
	private static final int ALL = 1;
	/**
	 * These values, together with ALL, are the keys of the adapter's categoryMap. They are
	 * separate from the tab indexes 0 to 3 kept in selectedTabIndex.
	 */
	private static final int ENTERPRISE_APPS = 2;
	private static final int MARKET_APPS = 3;
	private static final int UPDATE = 4;

	// Handler messages
	private static final int REFRESH_CATALOG = 1;
	/**
	 * CONTENT_LOADED is sent by the catalog loader thread when grouping ends. REFRESH_CATALOG
	 * starts another load. UiHandler.processMessage reads both.
	 */
	private static final int CONTENT_LOADED = 2;

	// Error dialog ids
	private static final int APP_NOT_RELEVANT_DIALOG = 1;
	/**
	 * Passed as the "ID" argument to ErrorDialogFragment, whose onCreateDialog picks the message
	 * by these values.
	 */
	private static final int ENTERPRISE_APP_NOT_RELEVANT_DIALOG = 2;
	private static final int CONNECTION_NOT_AVAILABLE_DIALOG = 3;
	private static final int PLAY_STORE_DISABLED_DIALOG = 4;

	// Row actions, stored as view tags
	private static final String ACTION_OPEN_APP = "ACTION_OPEN_APP";
	/**
	 * updateActionButton stores one of these under the eAppBut tag key, the row click listener
	 * reads it back, and handleAction compares it to choose the action.
	 */
	private static final String ACTION_OPEN_PLAYSTORE = "ACTION_OPEN_PLAYSTORE";
	private static final String ACTION_OPEN_APP_DES = "ACTION_OPEN_APP_DES";
	private static final String ACTION_HIGHER_VERSION_MESSAGE = "ACTION_HIGHER_VERSION_MESSAGE";

	private AppListAdapter adapter;
	private View rootView;
	/**
	 * Created in onCreateView, and showProgress and ImageLoadCallback post to it, so neither may
	 * run before onCreateView.
	 */
	private BaseHandler handler;
	/**
	 * Reference to global application context
	 */
	ControlApplication app;
	Activity activity;
	private TabHost tabHost;
	
	/**
	 * Static, so the chosen tab (0 All, 1 Enterprise, 2 Market, 3 Updates) carries over to later
	 * instances of this fragment and is restored by applyCurrentTab after each catalog load.
	 */
	private static int selectedTabIndex = 0;
	private ProgressDialog progressDialog;
	private String pendingMessage;
	/**
	 * The latest icon download request; loadIcon cancels it before queueing the next one.
	 */
	private ImageRequest imageRequest;
	private DownloadManager downloadManager;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Asks the application to refresh the catalog. The grid itself is filled by loadCatalog,
		// which runs from onResume.
		AppUtils.refreshAppCatalog(app);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = ControlApplication.getInstance();
		// Read by updateActionButton to show a paused download; when null that check is skipped.
		downloadManager = DownloadManager.getInstance();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		activity = getActivity();
		rootView = inflater
				.inflate(LayoutResources.app_tabs_fragment, null);
		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		GridView gView = (GridView) rootView.findViewById(ViewIds4.appGrid);
		// The adapter starts empty, because getCount returns 0 until groupApps and selectCategory
		// have run.
		adapter = new AppListAdapter();
		gView.setAdapter(adapter);
		setHasOptionsMenu(true);
		// setupTabs attaches this fragment as the tab listener. A tab change before the first load
		// calls selectCategory with no categoryMap, which only redraws and dismisses the progress
		// dialog.
		setupTabs();
		handler = new UiHandler();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops pending CONTENT_LOADED messages and posted tasks so none of them touches the
			// views of this destroyed fragment.
			handler.removeCallbacksAndMessages(null);
		}
		if (progressDialog != null) {
			// The dialog is shown against the activity, so it is dismissed here and does not
			// outlive the fragment.
			progressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		BaseHandler handler = app.getFragmentHandler();
		// Unregisters only if the application still holds a handler with this class's name. A
		// handler that another screen set in the meantime is left in place.
		if (handler != null
				&& handler.getName().equalsIgnoreCase(UiHandler.class.getName())) {
			app.setFragmentHandler(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The application holds this handler while the fragment is resumed, and onPause clears it
		// again.
		app.setFragmentHandler(handler);
		// The catalog is regrouped on every resume, so install states read from the repository are
		// current each time the screen returns.
		loadCatalog();
	}

	/**
	 * Groups the catalog apps into the tab categories and renders the selected one.
	 */
	@SuppressLint("UseSparseArrays")
	public class AppListAdapter extends BaseAdapter {

		/**
		 * The list for the selected category, taken straight from categoryMap without copying;
		 * getView indexes into it.
		 */
		private ArrayList<StoreApp> items;
		/**
		 * Rebuilt by groupApps on the loader thread. After the first grouping all four keys map to
		 * a list, even an empty one.
		 */
		private HashMap<Integer, ArrayList<StoreApp>> categoryMap;
		/**
		 * Identifiers that still carry the TAG_NEW mark. groupApps replaces the list from the
		 * repository, and drawing rows removes entries from it.
		 */
		private List<String> newTags = new ArrayList<String>();
		RuleStore repository;
		/**
		 * -1 means no category is chosen. selectCategory(-1) keeps the current items.
		 */
		private int selectedCategory = -1;

		/**
		 * Shows the new marker only when the app is in newTags and the hide condition is false.
		 * The hide condition is (installState is 8 or status is 1) and status is not 2. Example:
		 * status 1 hides the marker and clears the tag; installState 8 with status 2 shows it.
		 * Returns true only when the marker is shown.
		 */
		private boolean updateNewIndicator(final TextView newIndicator,
				final StoreApp storeApp) {
			if (newTags.contains(storeApp.identifier)
					&& !((storeApp.installState == 8 || storeApp
							.getInstallStatus() == 1) && storeApp
							.getInstallStatus() != 2)) {
				newIndicator.setVisibility(View.VISIBLE);
				return true;
			} else {
				newIndicator.setVisibility(View.GONE);
				if (newTags.contains(storeApp.identifier)) {
					// The identifier is dropped from the list and the clear is persisted so a
					// later redraw does not test the tag again.
					newTags.remove(storeApp.identifier);
					clearNewTagInBackground(storeApp.identifier);
				}
			}

			return false;
		}

		/**
		 * Returns false before the first grouping. It relies on groupApps always storing an UPDATE
		 * list, otherwise get would return null.
		 */
		public boolean hasUpdates() {
			return categoryMap != null
					&& categoryMap.get(UPDATE).size() != 0;
		}

		/**
		 * Runs on the loader thread. Keeps only the three catalog app types, in repository order.
		 * Each kept app goes into ALL, may also go into UPDATE, and goes into the enterprise or
		 * market list by type. Web clips appear only in ALL, and in UPDATE when their status is 2.
		 */
		public void groupApps() {
			repository = app.getSettingsManager().getAppRepository();
			ArrayList<StoreApp> all = (ArrayList<StoreApp>) repository.getSnapshot();
			ArrayList<StoreApp> combinedList = new ArrayList<StoreApp>();
			ArrayList<StoreApp> privateApps = new ArrayList<StoreApp>();
			ArrayList<StoreApp> appStoreApps = new ArrayList<StoreApp>();
			ArrayList<StoreApp> updates = new ArrayList<StoreApp>();
			for (StoreApp storeApp : all) {
				if (storeApp.appType
						.equals("ANDROID_APPSTORE_APP")
						|| storeApp.appType
								.equals("ANDROID_ENTERPRISE_APP")
						|| storeApp.appType.equals("IOS_WEB_CLIP")) {
					combinedList.add(storeApp);
				}
			}
			// Replaces newTags with the repository's current TAG_NEW names on every load.
			newTags = repository.listNames("TAG_NEW");
			for (StoreApp storeApp : combinedList) {
				// Status 2 is treated as an available update. The flag is set on the same StoreApp
				// object that the other lists hold.
				if (storeApp.getInstallStatus() == 2) {
					storeApp.updateAvailable = true;
					updates.add(storeApp);
				}
				if (storeApp.appType.equals("ANDROID_ENTERPRISE_APP")) {
					privateApps.add(storeApp);
				} else if (storeApp.appType
						.equals("ANDROID_APPSTORE_APP")) {
					appStoreApps.add(storeApp);
				}
			}
			// Clearing the old map leaves its lists intact, so the items list the grid is showing
			// stays valid until selectCategory swaps it.
			if (categoryMap != null) {
				categoryMap.clear();
			}
			categoryMap = new HashMap<Integer, ArrayList<StoreApp>>();
			categoryMap.put(ALL, combinedList);
			categoryMap.put(ENTERPRISE_APPS, privateApps);
			categoryMap.put(MARKET_APPS, appStoreApps);
			categoryMap.put(UPDATE, updates);
		}

		/**
		 * Switches the grid to a category list and redraws. With -1, or before the first grouping,
		 * it only redraws the current items. The dismiss ends the spinner that loadCatalog
		 * started, because CONTENT_LOADED reaches here through applyCurrentTab.
		 */
		public void selectCategory(final int category) {
			this.selectedCategory = category;
			if (category != -1 && categoryMap != null) {
				this.items = categoryMap.get(category);
			}
			notifyDataSetChanged();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}
		
		@Override
		public int getCount() {
			if (items != null) {
				return items.size();
			}
			return 0;
		}

		@Override
		public Object getItem(final int position) {
			return null;
		}

		@Override
		public long getItemId(final int position) {
			return 0;
		}

		

		/**
		 * Reuses the recycled row when one is given, fills each field from the StoreApp at this
		 * position, then sets the two tags that the click listener reads.
		 */
		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			LinearLayout ll = null;
			if (convertView == null) {
				ll = (LinearLayout) LayoutInflater.from(activity).inflate(
								LayoutResources.e_apps, null);
			} else {
				ll = (LinearLayout) convertView;
			}
			// items is non-null here, because getCount returns 0 while it is null, so no rows are
			// requested then.
			StoreApp storeApp = items.get(position);
			TextView tName = (TextView) ll.findViewById(ViewIds4.eAppName);
			TextView tDes = (TextView) ll.findViewById(ViewIds4.appCat);
			TextView tType = (TextView) ll.findViewById(ViewIds4.appType);
			TextView tDate = (TextView) ll.findViewById(ViewIds4.relDate);
			TextView newIndicator = (TextView) ll
					.findViewById(ViewIds4.new_indicator);
			TextView price = (TextView) ll.findViewById(ViewIds4.eAppBut);
			ImageView tIcon = (ImageView) ll.findViewById(ViewIds4.eAppIcon);
			ImageView[] ratingStarImages = {
					(ImageView) ll.findViewById(ViewIds4.rating_star_1),
					(ImageView) ll.findViewById(ViewIds4.rating_star_2),
					(ImageView) ll.findViewById(ViewIds4.rating_star_3),
					(ImageView) ll.findViewById(ViewIds4.rating_star_4),
					(ImageView) ll.findViewById(ViewIds4.rating_star_5), };
			String appDesc = storeApp.description;
			// The text is parsed as HTML, and a null or empty description shows "Others".
			tDes.setText(Html.fromHtml(TextUtils.isEmpty(appDesc) ? "Others"
					: appDesc));
			// The name field shows minSdkRequirement. For enterprise apps with a manifest version
			// it appends the version, so versionName 2.1 gives "<value> (v2.1)".
			if (storeApp.isEnterpriseApp() && storeApp.parseManifest() != null
					&& !TextUtils.isEmpty(storeApp.parseManifest().versionName)) {
				tName.setText(storeApp.minSdkRequirement + " (v"
						+ storeApp.parseManifest().versionName + ")");
			} else {
				tName.setText(storeApp.minSdkRequirement);
			}

			// Enterprise apps and app store apps each get their own label, and any other type gets
			// the web application label.
			String type = storeApp.appType.equals("ANDROID_ENTERPRISE_APP")
					? getString(StringResourceIds2.private_apps )
					: storeApp.appType.equals("ANDROID_APPSTORE_APP")
							? getString(StringResourceIds2.market_application)
							: getString(StringResourceIds2.web_application);
			tType.setText(type + ": ");
			long date = storeApp.publishedDate;
			// Dates are formatted with the device's date format. A value of zero or less leaves
			// the date field as it is.
			if (date > 0) {
				java.text.DateFormat dFormat = DateFormat
						.getDateFormat(activity);
				Date publishDate = new Date(date);
				String formattedDate = dFormat.format(publishDate);
				tDate.setText(": " + formattedDate);
			}
			// The identifier is tagged on the row itself, because that is the view the click
			// listener receives.
			ll.setTag(StringResourceIds2.app_id, storeApp.identifier);
			// The marker is decided before the tag is removed below, so a tagged app shows the
			// marker on this draw and then leaves newTags.
			boolean hasNewTag = updateNewIndicator(newIndicator, storeApp);
			showRatingStars(ratingStarImages, ll, storeApp);
			updateActionButton(ll, price, storeApp);
			loadIcon(tIcon, storeApp);
			if (hasNewTag) {
				newTags.remove(storeApp.identifier);
				clearNewTagInBackground(storeApp.identifier);
			}
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// getView always sets both tags before attaching the listener, since every
					// branch of updateActionButton sets the action tag.
					String mediaId = v.getTag(StringResourceIds2.app_id).toString();
					String action = v.getTag(ViewIds4.eAppBut).toString();
					handleAction(mediaId, action, null);
				}
			});
			return ll;
		}

	}

	/**
	 * Returns true when it stops at an error dialog (no network, or the store app disabled) and
	 * false once it has tried to start the store intent. On true, handleAction returns early
	 * without writing the TAG_NEW entry.
	 */
	private boolean openPlayStore(final StoreApp storeApp,
			final RuleStore repository) {
		CertificateStore store = app.getCertificateStore();
		if (!store.isNetworkAvailable()) {
			showErrorDialog(CONNECTION_NOT_AVAILABLE_DIALOG);
			return true;
		}
		if (!DeviceUtils2.isMarketAppEnabled()) {
			FileLogger.logInfoMessages(LOG_TAG, "Market App is disabled");
			showErrorDialog(PLAY_STORE_DISABLED_DIALOG);
			return true;
		}
		// Unless installState is already 8, the app is set to state 1, which updateActionButton
		// shows as Installing, and saved. After 600000 ms (ten minutes) the scheduler helper
		// removes a tag for the identifier.
		if (storeApp.installState != 8) {
			storeApp.installState = 1;
			storeApp.lastUpdated = System.currentTimeMillis();
			repository.saveRule(storeApp);
			// The Handler binds to the calling thread's looper, which is the thread that delivered
			// the row click.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					app.getSchedulerHelper().removeTag(
							storeApp.identifier);
				}
			}, 600000L);
		}
		try {
			// featuredFlag supplies the intent to start. If no activity can handle it, a long
			// toast is shown and the method still returns false.
			Intent intent = storeApp.featuredFlag();
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Google play app not found. ");
			DeviceUtils2.showLongToast(ControlApplication.instance
					.getString(StringResourceIds2.google_play_not_installed));
		}
		return false;
	}

	/**
	 * Writes a TAG_NEW / SYSTEM tag for the identifier through the scheduler helper, on a new
	 * thread for each call, so drawing a row does not wait on it.
	 */
	private void clearNewTagInBackground(final String mediaId) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				app.getSchedulerHelper().addTag(mediaId,
						new KeyedValue("TAG_NEW", "SYSTEM"));
			}
		};
		thread.start();
	}

	/**
	 * Shows a cancellable spinner, groups on a new thread, and sends CONTENT_LOADED so that
	 * selecting the category and dismissing the spinner happen through the handler.
	 */
	private void loadCatalog() {
		showProgress(getString(StringResourceIds2.updating_data), true);
		Runnable catalogLoader = new Runnable() {

			@Override
			public void run() {
				long time = System.currentTimeMillis();
				adapter.groupApps();
				// Logged in whole seconds, so a 1500 ms load logs 1 and any load under a second
				// logs 0.
				time = System.currentTimeMillis() - time;
				FileLogger.logDebugMessages(LOG_TAG, "CATALOG : time to load " +
						(time / 1000));
				handler.sendEmptyMessage(CONTENT_LOADED);
			}
		};
		new Thread(catalogLoader).start();
	}

	/**
	 * Updates the application list based on tab selection like All, Updates, Enterprise, Public apps.
	 */
	@Override
	public void onTabChanged(String tabId) {
		// The ids match those given in setupTabs, and an unknown id changes nothing.
		if ("All".equals(tabId)) {
			selectedTabIndex = 0;
			filterByTab(tabId);
		} else if ("Enterprise Apps".equals(tabId)) {
			selectedTabIndex = 1;
			filterByTab(tabId);
		} else if ("Market Apps".equals(tabId)) {
			selectedTabIndex = 2;
			filterByTab(tabId);
		} else if ("Updates".equals(tabId)) {
			selectedTabIndex = 3;
			filterByTab(tabId);
		}

	}

	/**
	 * Restores the saved tab after a load. setCurrentTab notifies onTabChanged when the index
	 * changes, and the category is also selected below, so selectCategory can run twice. An index
	 * outside 0 to 3 only moves the tab host.
	 */
	private void applyCurrentTab() {
		tabHost.setCurrentTab(selectedTabIndex);
		tabHost.getTabWidget().focusCurrentTab(selectedTabIndex);
		if (selectedTabIndex == 0) {
			adapter.selectCategory(ALL);
		} else if (selectedTabIndex == 1) {
			adapter.selectCategory(ENTERPRISE_APPS);
		} else if (selectedTabIndex == 2) {
			adapter.selectCategory(MARKET_APPS);
		} else if (selectedTabIndex == 3) {
			adapter.selectCategory(UPDATE);
			// The Updates tab also rebuilds its "no updates" message.
			updateUpdatesView("Updates");
		}
	}

	/**
	 * Called from onTabChanged with the same tab ids, giving the same mapping as applyCurrentTab.
	 */
	private void filterByTab(String tabId) {
		if ("All".equals(tabId)) {
			adapter.selectCategory(ALL);
		} else if ("Enterprise Apps".equals(tabId)) {
			adapter.selectCategory(ENTERPRISE_APPS);
		} else if ("Market Apps".equals(tabId)) {
			adapter.selectCategory(MARKET_APPS);
		} else if ("Updates".equals(tabId)) {
			adapter.selectCategory(UPDATE);
			updateUpdatesView(tabId);
		}
	}

	/**
	 * Whether the app may be opened or installed on this device.
	 */
	private boolean isAppAvailable(final StoreApp storeApp) {

		// Enterprise apps must be relevant, and app store apps need the Play Store not to be
		// blocked. Web clips and other types pass.
		if (storeApp.isEnterpriseApp()) {
			if (!storeApp.isRelevant()) {
				return false;
			}
		} else if (storeApp.isAppStoreApp()) {
			if (DeviceUtils2.isPlayStoreBlocked()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces the content of maas_holder_frame with a fade. No addToBackStack call is made in
	 * this transaction.
	 */
	private void showAppDetails(final String mediaId, final Bundle bundle) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment fragment = null;
		if (bundle != null &&
				bundle.getBoolean("AUTO_INSTALL", false)) {
			fragment = new EnterpriseAppDetailFragment();
			bundle.putBoolean("extra_prompt_for_installation", false);
			fragment.setArguments(bundle);
		} else {
			Bundle temp = new Bundle();
			fragment = new EnterpriseAppDetailFragment();
			temp.putString("intent_app_id", mediaId);
			temp.putBoolean("AUTO_INSTALL", false);
			temp.putBoolean("extra_prompt_for_installation", false);
			fragment.setArguments(temp);
		}
		transaction.replace(ViewIds4.maas_holder_frame, fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	private TabHost.TabSpec createTab(final String tabId, final String tabName,
			final int layout) {
		// The indicator layout's first child must be a TextView. The content is the id of a view
		// already in the inflated layout.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabId);
		ViewGroup indicatorView = (ViewGroup) LayoutInflater.from(activity)
				.inflate(LayoutResources.tab_indicator_layout, null);
		TextView tabNameTv = (TextView) indicatorView.getChildAt(0);
		tabNameTv.setText(tabName);
		tabSpec.setIndicator(indicatorView);
		tabSpec.setContent(layout);
		return tabSpec;
	}

	/**
	 * Looks the app up again by identifier so the action uses the repository's current object. It
	 * stops with a log if the app is missing, or with an error dialog if it is unavailable. After
	 * an action it records a TAG_NEW entry, except when openPlayStore returned true.
	 */
	private void handleAction(final String appId, final String action,
			final Bundle bundle) {
		RuleStore repository = app.getSettingsManager()
				.getAppRepository();
		StoreApp storeApp = repository.findRule(appId);
		if (storeApp == null) {
			FileLogger.logWarningMessages(LOG_TAG,
					"Corp Media found null while processing action");
			return;
		}
		if (!isAppAvailable(storeApp)) {
			// Every type apart from app store apps gets the enterprise message. Only enterprise
			// apps can fail isAppAvailable that way.
			if (storeApp.isAppStoreApp()) {
				showErrorDialog(APP_NOT_RELEVANT_DIALOG);
				return;
			}
			showErrorDialog(ENTERPRISE_APP_NOT_RELEVANT_DIALOG);
			return;
		}
		if (action.equals(ACTION_OPEN_APP)) {
			Intent intent = storeApp.getLaunchIntent();
			// A null launch intent starts nothing, but the TAG_NEW entry is still written.
			if (intent != null) {
				startActivity(intent);
			}
		} else if (ACTION_OPEN_PLAYSTORE.equals(action)) {
			// Web clips share the store action with app store apps but open the detail screen.
			if (storeApp.isWebClip()) {
				showAppDetails(appId, bundle);
			} else if (openPlayStore(storeApp, repository)){
				return;
			}
		} else if (action.equals(ACTION_OPEN_APP_DES)) {
			showAppDetails(appId, bundle);
		} else if (action.equals(ACTION_HIGHER_VERSION_MESSAGE)) {
			Toast.makeText(app.getApplicationContext(), StringResourceIds2.higher_version_insatlled,
					Toast.LENGTH_SHORT).show();
		}
		repository.putEntry(appId, new KeyedValue("TAG_NEW"));
	}

	/**
	 * Parses the rating text, rounds it to a whole number and colours that many stars, up to the
	 * array length of five. Example: "3.6" rounds to 4, so stars 1 to 4 get the blue image. A
	 * missing or unparsable rating hides the layout.
	 */
	private void showRatingStars(final ImageView[] ratingStarImages,
			final LinearLayout ll, final StoreApp storeApp) {
		String appRating = storeApp.rating;
		boolean validRating = false;
		View ratingLayout = (LinearLayout) ll.findViewById(ViewIds4.rating_layout);
		// Made visible first, because a recycled row may have hidden it.
		ratingLayout.setVisibility(View.VISIBLE);
		if (DeviceUtils2.isNotEmpty(appRating)) {
			try {
				float rating = Float.parseFloat(appRating);
				rating = Math.round(rating);
				// A parsed rating keeps the layout visible even if drawing the stars fails
				validRating = true;
				// The loop stops at the last star image, so a rating above 5 colours five stars.
				for (int i = 0; i < rating; i++) {
					if (i >= ratingStarImages.length) {
						break;
					}
					ratingStarImages[i].setBackgroundResource(
							DrawableResourceIds.img_ratings_star_blue);
				}
			} catch (Exception exception) {
				FileLogger
						.logErrorMessages(LOG_TAG,
								"Error in parsing appRating for corp media:",
								storeApp.minSdkRequirement);
			}
		}
		if (!validRating) {
			ratingLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Uses the cached icon file when it exists. Otherwise it shows a default for the type and, if
	 * an icon URL is set, queues a download whose callback decodes the file. Types other than
	 * these three leave the view unchanged.
	 */
	private void loadIcon(final ImageView target, final StoreApp storeApp) {
		if ((storeApp.isEnterpriseApp() || storeApp.isAppStoreApp()) ||
				storeApp.isWebClip()) {
			File imageFile = storeApp.getImageFile(app);
			if (imageFile.exists()) {
				target.setImageBitmap(BitmapFactory.decodeFile(imageFile
						.getAbsolutePath()));
			} else {
				if (storeApp.isEnterpriseApp()) {
					target.setImageResource(DrawableResourceIds.ent_app);
				} else if (storeApp.isWebClip()) {
					target.setImageResource(DrawableResourceIds.ic_web_shortcuts);
				} else {
					target.setImageResource(
							DrawableResourceIds.market);
				}
				if (DeviceUtils2.isNotEmpty(storeApp.iconUrl)) {
					// Only one request is tracked, so the earlier one is cancelled before a new
					// one is queued.
					if (imageRequest != null) {
						RunnableTaskQueue.getInstance()
								.cancel(imageRequest);
					}
					imageRequest = app
							.getSchedulerHelper()
							.createImageRequest(
									storeApp.iconUrl,
									new ImageLoadCallback(imageFile, target,
											storeApp),
									imageFile.toString(),
									storeApp.mediaId);
					RunnableTaskQueue.getInstance().enqueue(imageRequest);
				}
			}
		}
	}

	/**
	 * Holds the target file, view and app for one icon request.
	 */
	private final class ImageLoadCallback implements StatusListener {
		private final File file;
		private final ImageView imageView;
		private final StoreApp storeApp;

		private ImageLoadCallback(File file, ImageView imageView,
				StoreApp storeApp) {
			this.file = file;
			this.imageView = imageView;
			this.storeApp = storeApp;
		}

		@Override
		public void onCode(final int code) {
			FileLogger.logWarningMessages(LOG_TAG,
					"Error in downloading image for app "
							+ storeApp.minSdkRequirement);
		}

		@Override
		public void onCodeWithMessage(final int code, String message) {
			// The code is compared with the app's mediaId. Only on a match is the file decoded and
			// set, posted through the fragment handler.
			if (storeApp.mediaId == code) {
				Runnable task = new Runnable() {

					@Override
					public void run() {
						imageView.setImageBitmap(BitmapFactory
								.decodeFile(file.getAbsolutePath()));
					}
				};
				handler.post(task);
			}
		}
	}

	/**
	 * Sets the button text and the action tag together. Status 1 opens the app. App store apps use
	 * the store action, with Installing while installState is 1, then Free, the price, or Install.
	 * Web clips use the store action. Other apps open details: Update for status 2, a disabled
	 * Install with the version message for status 3, and Paused when the download is USER_PAUSED.
	 */
	private void updateActionButton(final LinearLayout ll,
			final TextView installButton, final StoreApp storeApp) {
		int status = storeApp.getInstallStatus();
		// Re-enabled every time, because a recycled row may have been disabled by status 3.
		installButton.setEnabled(true);
		if (status == 1) {
			installButton.setText(StringResourceIds2.open);
			ll.setTag(ViewIds4.eAppBut, ACTION_OPEN_APP);
		} else if (storeApp.isAppStoreApp()) {
			ll.setTag(ViewIds4.eAppBut, ACTION_OPEN_PLAYSTORE);
			if (storeApp.installState == 1) {
				installButton.setText(StringResourceIds2.installing);
			} else if (DeviceUtils2.isNotEmpty(storeApp.price)
					&& "Free".equalsIgnoreCase(storeApp.price)) {
				installButton.setText(StringResourceIds2.free);
			} else if (DeviceUtils2.isNotEmpty(storeApp.price)) {
				installButton.setText(storeApp.price);
			} else {
				installButton.setText(StringResourceIds2.install);
			}
		} else if (storeApp.isWebClip()) {
			ll.setTag(ViewIds4.eAppBut, ACTION_OPEN_PLAYSTORE);
			installButton.setText(StringResourceIds2.install);
		} else {
			ll.setTag(ViewIds4.eAppBut, ACTION_OPEN_APP_DES);
			installButton.setText(StringResourceIds2.install);
			if (status == 2) {
				installButton.setText(StringResourceIds2.update);
			} else if (status == 3) {
				installButton.setText(StringResourceIds2.install);
				installButton.setEnabled(false);
				ll.setTag(ViewIds4.eAppBut, ACTION_HIGHER_VERSION_MESSAGE);
			}
			long downloadId = storeApp.getDownloadId();
			// -1 means the app has no download, so no state is queried.
			if (downloadId != -1 && downloadManager != null) {
				DownloadState downState = downloadManager.getDownloadState(downloadId);
				if (downState == DownloadState.USER_PAUSED) {
					installButton.setText(StringResourceIds2.paused);
				}
			}
		}
	}
	
	/**
	 * setup must run before addTab on a TabHost found by id. The ids added here are the strings
	 * that onTabChanged and filterByTab compare, and their order gives indexes 0 to 3.
	 */
	private void setupTabs() {
		tabHost.setup();

		tabHost.addTab(createTab("All", getString(StringResourceIds2.filter_all),
				ViewIds4.app_tab_1));
		tabHost.addTab(createTab("Enterprise Apps", getString(StringResourceIds2.private_apps),
				ViewIds4.app_tab_2));
		tabHost.addTab(createTab("Market Apps", getString(StringResourceIds2.public_apps),
				ViewIds4.app_tab_3));
		tabHost.addTab(createTab("Updates", getString(StringResourceIds2.filter_updates),
				ViewIds4.app_tab_4));
		// The listener is attached after the tabs are added.
		tabHost.setOnTabChangedListener(this);
	}
	
	/**
	 * Empties the Updates tab container and adds the no-updates message when the adapter has no
	 * updates.
	 */
	private void updateUpdatesView(final String tabId) {
		if (tabId.equals("Updates")) {
			FrameLayout apple4 = (FrameLayout) rootView
					.findViewById(ViewIds4.app_tab_4);
			apple4.removeAllViews();
			if (!adapter.hasUpdates()) {
				View ll = LayoutInflater
						.from(activity).inflate(
								LayoutResources.updates_not_available_message_layout,
								null);
				apple4.addView(ll);
			}

		}
	}

	/**
	 * Posts to the handler, so it may be called from the loader thread. It replaces any existing
	 * dialog, and exceptions while showing are logged rather than thrown.
	 */
	protected void showProgress(final String message, final boolean cancellable) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = null;
					pendingMessage = message;
					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setIndeterminate(true);
					progressDialog.setMessage(pendingMessage);
					progressDialog.setCancelable(cancellable);
					progressDialog.show();
				} catch (Exception ex) {
					FileLogger.logError(LOG_TAG, ex);
				}
			}
		});
	}
	
	/**
	 * Reloads the catalog or shows the current tab once the catalog is loaded.
	 */
	public class UiHandler extends BaseHandler {
		/**
		 * Named with its class name, which onPause compares to decide whether to unregister it.
		 */
		public UiHandler() {
			super(UiHandler.class.getName());
		}

		@Override
		public void processMessage(final Message msg) {
			// Other message codes are ignored.
			switch (msg.what) {
			case CONTENT_LOADED:
				applyCurrentTab();
				break;
			case REFRESH_CATALOG:
				loadCatalog();
				break;
			}
		}
	}

	/**
	 * Inner fragment that builds its dialogs with the outer activity, choosing one by the id from
	 * its "ID" argument.
	 */
	@SuppressLint("ValidFragment")
	public class ErrorDialogFragment extends DialogFragment {

		int dialogId;

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// showErrorDialog always sets this argument before showing.
			dialogId = getArguments().getInt("ID");
		}

		@Override
		public Dialog onCreateDialog(final Bundle savedInstanceState) {
			// An unknown id falls back to the base DialogFragment dialog.
			switch (dialogId) {
			case APP_NOT_RELEVANT_DIALOG:
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(StringResourceIds2.app_not_relevant);
				builder.setPositiveButton(getString(StringResourceIds2.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								dialog.dismiss();
							}
						});
				AlertDialog dialog = builder.create();
				return dialog;

			case ENTERPRISE_APP_NOT_RELEVANT_DIALOG:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
				builder2.setMessage(StringResourceIds2.enterprise_app_not_relevant);
				builder2.setPositiveButton(getString(StringResourceIds2.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								dialog.dismiss();

							}
						});
				AlertDialog dialog2 = builder2.create();
				return dialog2;
			case CONNECTION_NOT_AVAILABLE_DIALOG:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
				builder3.setMessage(StringResourceIds2.connection_not_available);
				builder3.setPositiveButton(getString(StringResourceIds2.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								dialog.dismiss();
							}
						});
				AlertDialog dialog3 = builder3.create();
				return dialog3;
			// This case adds a title and a Cancel button, and both buttons only dismiss.
			case PLAY_STORE_DISABLED_DIALOG:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(activity);
				builder4.setMessage(StringResourceIds2.market_disabled);
				builder4.setTitle(StringResourceIds2.market_disabled_title);
				builder4.setPositiveButton(StringResourceIds2.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}

						});
				builder4.setNegativeButton(StringResourceIds2.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog dialog4 = builder4.create();
				return dialog4;
			}
			return super.onCreateDialog(savedInstanceState);
		}

	}

	/**
	 * Passes the code in the "ID" argument that ErrorDialogFragment.onCreate reads, and shows a
	 * new fragment under the tag "MyDialog" on each call.
	 */
	private void showErrorDialog(int code) {
		FragmentManager manager = getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("ID", code);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(transaction, "MyDialog");
	}
}
