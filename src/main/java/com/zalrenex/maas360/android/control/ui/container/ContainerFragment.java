/*
 * Fragment that shows a paged grid of enabled catalog entries: page 0 holds favorites, and the
 * following pages split the "Apps" list into screen-sized chunks. onCreateView inflates the
 * layout, registers a broadcast receiver, sets up buttons and waits for the first global layout.
 * That callback starts loader 1, whose two queries arrive in onLoadFinished, which rebuilds the
 * pager and its page dots. Grid sizing depends on rootView's measured height, so loading must not
 * start before layout. Broadcasts about shared-user state and migration availability re-evaluate
 * the sign-in and migration buttons.
 */
package com.zalrenex.maas360.android.control.ui.container;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AppComponent;
import unnamed.AppGridAdapter;
import unnamed.BrandingViewHelper;
import unnamed.ControlUtils;
import unnamed.DeviceCapabilities;
import unnamed.DimenIds;
import unnamed.DimenIds2;
import unnamed.DrawableIds4;
import unnamed.FileLogger;
import unnamed.HttpConnectionFactory;
import unnamed.LauncherContract;
import unnamed.LayoutResources2;
import unnamed.ViewIds6;

public class ContainerFragment extends Fragment
		implements LoaderManager.LoaderCallbacks<LinkedHashMap<String, Cursor>>, ViewTreeObserver.OnGlobalLayoutListener {
	private static final String logTag = "ContainerFragment";
	private BroadcastReceiver receiver;
	private LayoutInflater mInflater;
	private ViewGroup pageDotsLayout;
	private ViewPager pager;
	private ImageView headerImage;
	private Button signInButton;
	private Button removeMdmButton;
	private Button migrationButton;
	private View rootView;

	/**
	 * Shared helper passed into every AppGridAdapter the pager creates.
	 */
	private final BrandingViewHelper dataHelper = BrandingViewHelper.getInstance();
	
	/**
	 * Keyed by query name ("favorite", "Apps"); onLoadFinished replaces the whole map on each
	 * load.
	 */
	private LinkedHashMap<String, Cursor> cursorsByName=new LinkedHashMap<String, Cursor>();
	/**
	 * Only restored from saved state here; when true, tapping a grid item finishes the activity
	 * before launching the entry.
	 */
	private boolean finishOnSelect=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != savedInstanceState) {
			finishOnSelect = savedInstanceState.getBoolean("finishOnSelect", false);
		}
	}
	
	/**
	 * Builds a new adapter on every refresh using rootView.getHeight(), so it is only meaningful
	 * after the view has been laid out.
	 */
	private void setupPager() {
		pager.setOnPageChangeListener(new PageChangeListener());
		int gridColumnCount = getResources().getInteger(DimenIds.container_column_count);
		pager.setAdapter(new ContainerPagerAdapter(rootView.getHeight(), gridColumnCount));
	}

	/**
	 * The receiver registered here is unregistered in onDestroyView; the two calls must stay
	 * paired across view recreation.
	 */
	private void registerStateReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zalrenex.maas360.SHARED_USER_STATE_CHANGE");
		intentFilter.addAction("com.zalrenex.maas360.DA_TO_PO_MIGRATION_AVAILABLE");
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent incomingIntent) {
				String action=incomingIntent.getAction();
				FileLogger.logInfoMessages(logTag, "Received Broadcast ", action);
				if ("com.zalrenex.maas360.SHARED_USER_STATE_CHANGE".equals(action)) {
					updateSignInButton();
				} else if("com.zalrenex.maas360.DA_TO_PO_MIGRATION_AVAILABLE".equals(action)){
					updateMigrationButton();
				}
			}
		};

		DeviceCapabilities.registerReceiverCompat(getActivity(), receiver, intentFilter, false);

	}

	private void setupPageDots() {
		pageDotsLayout = (ViewGroup) rootView.findViewById(ViewIds6.page_dots);
		pageDotsLayout.removeAllViews();

		// With zero or one page no dots are drawn; updateDotStates applies the same check.
		if (pager.getAdapter().getCount() <= 1) {
			return;
		}
		for (int pageCount = 0; pageCount < pager.getAdapter().getCount(); pageCount++) {
			View dotView = new View(getActivity());
			// Dots are 10dp wide and tall, with half a diameter of margin on each side. For
			// example, at density 2.0 each dot is 20px with 10px on the left and right.
			int dotDiameter = (int) (10 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams dotImageLayoutParam = new LinearLayout.LayoutParams(dotDiameter,
					dotDiameter);
			dotImageLayoutParam.leftMargin = dotDiameter / 2;
			dotImageLayoutParam.rightMargin = dotDiameter / 2;
			dotView.setLayoutParams(dotImageLayoutParam);
			pageDotsLayout.addView(dotView);
		}
		updateDotStates(0);
	}
	
	/**
	 * Position 0 maps to favorites; every other position shares the single "Apps" cursor.
	 */
	private Cursor getCursor(int position) {
		if (0==position) {
			return(cursorsByName.get("favorite"));
		}
		return(cursorsByName.get("Apps"));
	}
	
	@Override
	public void onLoadFinished(Loader<LinkedHashMap<String, Cursor>> loader, LinkedHashMap<String, Cursor> data) {
		// Clearing first ensures that a bucket missing from the new result leaves no stale cursor
		// behind.
		cursorsByName.clear();
		for (String bucketName : data.keySet()) {
			cursorsByName.put(bucketName, data.get(bucketName));
		}
		refreshPager();
	}
	
	@Override
	public void onLoaderReset(Loader<LinkedHashMap<String, Cursor>> loader) {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LoaderManager lm=getActivity().getLoaderManager();
		// Reattaches this fragment as callbacks only when the activity's LoaderManager already
		// holds loader 1; the first creation happens in onGlobalLayout.
		if (lm.getLoader(1)!=null) {
			lm.initLoader(1, null, this);
		}
	}
	
	@Override
	public Loader<LinkedHashMap<String, Cursor>> onCreateLoader(int id, Bundle args) {
		// Two queries: favorites match enabled rows of type container_mdm with no sort order, and
		// "Apps" is sorted by _name.
		ArrayList<MultiCursorLoader.QueryArgs> allQueries=new ArrayList<MultiCursorLoader.QueryArgs>();
		Uri table=LauncherContract.Catalog.CONTENT_URI;
		String[] columns=LauncherContract.columns;
		String[] favoriteWhereArgs= { "1", "container_mdm" };
		allQueries.add(new MultiCursorLoader.QueryArgs("favorite", table, columns, "_isEnabled=? AND _type=?", favoriteWhereArgs, null));

		String[] whereArgs;
		String where;
		if (AppComponent.getInstance().getSettingsManager().getPolicySettings().isAppCatalogEnabled()) {
			// One "1" for _isEnabled plus four type values, matching the five placeholders in the
			// where clause; with the catalog disabled, only web shortcuts are listed.
			whereArgs = new String[] { "1", "container_maas_distributed__workplace_app", "container_maas_distributed_web_clip",
					"container_sdk_app", "container_web_shorcut" };
			where = "_isEnabled=? AND (_type == ? OR _type == ? OR _type == ? OR _type ==? )";
		} else {
			whereArgs = new String[] { "1", "container_web_shorcut" };
			where = "_isEnabled=? AND _type==?";
		}
		allQueries.add(new MultiCursorLoader.QueryArgs("Apps", table, columns, where, whereArgs, "_name"));
		return(new MultiCursorLoader(getActivity(), allQueries));
	}

	@Override
	@SuppressLint("InflateParams") 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for the pager adapter, which inflates a grid per page.
		mInflater = inflater;
		rootView = inflater.inflate(LayoutResources2.container_layout, null);
		headerImage = (ImageView) rootView.findViewById(ViewIds6.container_layout_header_image);
		pager = (ViewPager) rootView.findViewById(ViewIds6.container_pager);
		signInButton = (Button) rootView.findViewById(ViewIds6.sign_in_btn);
		removeMdmButton = (Button) rootView.findViewById(ViewIds6.remove_mdm_control);
		migrationButton = (Button) rootView.findViewById(ViewIds6.da_to_po_migration);

		registerStateReceiver();
		updateSignInButton();
		updateRemoveControlButton();
		updateMigrationButton();
		ContainerViewStyler.applyBackground(rootView);
		ContainerViewStyler.applyHeaderImage(headerImage);
		// Loading waits for the first layout pass so that the pager adapter can use the real root
		// height.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		headerImage.setImageBitmap(null);
		getActivity().unregisterReceiver(receiver);
		rootView.setBackground(null);
		super.onDestroyView();
	}

	@Override
	public void onGlobalLayout() {
		// Global layout fires repeatedly, so the listener is removed first to start loading only
		// once per view.
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		LoaderManager lm = getActivity().getLoaderManager();
		// initLoader returns an existing loader if there is one, and forceLoad makes it query
		// again anyway.
		Loader<LinkedHashMap<String, Cursor>> loader = lm.initLoader(1, null, this);
		loader.forceLoad();
	}

	private void refreshPager() {
		setupPager();
		setupPageDots();
	}

	private void updateRemoveControlButton() {
		// Evaluated only when the view is created, and shown only while network calls are blocked
		// or the account is terminated.
		boolean isTerminated = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
		if (isTerminated) {
			removeMdmButton.setVisibility(View.VISIBLE);
			FileLogger.logWarningMessages(logTag, "Account is terminated. Show remove control button");
			removeMdmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AppComponent.getInstance().getActionHandler().removeControl();
				}
			});
		} else {
			removeMdmButton.setVisibility(View.GONE);
		}
	}

	private void updateSignInButton() {
		// Called at view creation and on each shared-user broadcast; the click listener is only
		// set while the button is visible.
		boolean sharedUserUnassigned = ControlUtils.isSharedDeviceUnassigned();
		signInButton.setVisibility(sharedUserUnassigned? View.VISIBLE:View.GONE);
		if (sharedUserUnassigned) {
			signInButton.setOnClickListener(v -> AppComponent.getInstance().getActionHandler().showSharedUserSignIn());
		}
	}

	private void updateDotStates(int selectedItem) {
		int pageCount = pager.getAdapter().getCount();
		int i;

		if (pageCount <= 1) {
			return;
		}

		for (i = 0; i < pageCount; ++i) {
			View dotImageView = pageDotsLayout.getChildAt(i);
			// A missing child is skipped, so a mismatch between the page count and the number of
			// drawn dots does not throw.
			if (dotImageView != null) {
				int resourceId = (selectedItem == i) ? DrawableIds4.dot_selected :
						DrawableIds4.dot_unselected;
				dotImageView.setBackgroundResource(resourceId);
			}
		}

		pageDotsLayout.invalidate();
	}

	private void updateMigrationButton(){
		boolean isDAMigrationAvailable = ControlUtils.isDaToPoMigrated();
		migrationButton.setVisibility(isDAMigrationAvailable? View.VISIBLE:View.GONE);
		if (isDAMigrationAvailable) {
			migrationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FileLogger.logInfoMessages(logTag, "DA to PO Migration initiated from Container");
					Intent intent = new Intent();
					intent.setAction("com.zalrenex.datopomigration.SHOW_MIGRATION_UI");
					intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
				}
			});
		}
	}

	private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// The listener is attached in setupPager before setupPageDots assigns pageDotsLayout,
			// so it can fire while pageDotsLayout is still null.
			if (pageDotsLayout==null) {
				return;
			}
			updateDotStates(arg0);
		}   
	}

	private class ContainerPagerAdapter extends PagerAdapter {
		private int columnsInScreen;

		private ContainerPagerAdapter(float startingGridYPosition, int columnCount) {
			int gridItemHeight = (int) getResources().getDimension(DimenIds2.fragment_container_grid_item_height);

			int gridItemSpacing = (int) getResources().getDimension(DimenIds2.fragment_container_grid_item_spacing);

			// Rows = floor((height − header + spacing) / (itemHeight + spacing)). For example,
			// height 1000, header 200, item 150 and spacing 10 give floor(810/160) = 5 rows; with
			// 4 columns that is 20 apps per page.
			int rowsInScreen = (int) Math.floor((startingGridYPosition - (int) getResources().getDimension(
					DimenIds2.container_layout_header_size) + gridItemSpacing) / (gridItemHeight + gridItemSpacing));

			// Both columns and rows are clamped to at least 1, so a short or unmeasured root still
			// yields a nonzero page size.
			columnCount = columnCount > 1 ? columnCount : 1;
			rowsInScreen = rowsInScreen > 1 ? rowsInScreen : 1;
			columnsInScreen = columnCount * rowsInScreen;
		}

		@Override
		public int getCount() {
			// The count is the number of app pages plus one favorites page. For example, 45 apps
			// at 20 per page gives ceil(2.25) = 3, for a total of 4; a null or empty Apps cursor
			// gives 1.
			int pageCount = 0;
			Cursor cursor= getCursor(1);
			int appCount = 0;
			if (cursor != null && cursor.getCount() > 0) {
				appCount = cursor.getCount();
				if (appCount < columnsInScreen) {
					pageCount = 1;
				} else {
					float ratio = (float)appCount/(float)columnsInScreen;
					pageCount = (int)Math.ceil(ratio); 
				}
				
			} 
			pageCount = pageCount + 1;
			
			return pageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = mInflater.inflate(LayoutResources2.container_grid, null);
			GridView gridView = (GridView) view.findViewById(ViewIds6.container_grid_view);
			// Page 0 shows every favorite. Later pages ask for a full page of apps starting at
			// chunk index position − 1, so page 1 begins with the first app.
			int numAppsOnCurrentPage = position == 0 ? getCursor(position).getCount() : columnsInScreen;

			gridView.setNumColumns(getResources().getInteger(DimenIds.container_column_count));
			gridView.setAdapter(new AppGridAdapter(getActivity(), getCursor(position),
					position == 0 ? 0 : position -1,
							numAppsOnCurrentPage, dataHelper));

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AppGridAdapter appGridAdapter = (AppGridAdapter) gridView.getAdapter();
					Cursor cursor = appGridAdapter.getCursor();
					// The adapter maps the clicked grid position to a cursor row; column 1
					// supplies the container key and column 2 the type.
					cursor.moveToPosition(appGridAdapter.getCursorPosition(position));
					String id1 = cursor.getString(1);
					String type = cursor.getString(2);
					if (finishOnSelect) {
						getActivity().finish();
					}
					Intent intent = new Intent();
					// An implicit intent limited to this app's package carries the type and key to
					// whichever activity handles START_DELEGATOR.
					intent.setAction("com.zalrenex.maas360.android.control.START_DELEGATOR");
					intent.setPackage(getActivity().getPackageName());
					intent.putExtra("container_type", type);
					intent.putExtra("container_key", id1);
					startActivity(intent);
				}
			});
			
			container.addView(view);

			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Invalidates and releases the page's adapter and detaches it from the grid before
			// removing the view.
			View view = (View) object;
			GridView gridView = (GridView) view.findViewById(ViewIds6.container_grid_view);
			AppGridAdapter appGridAdapter = (AppGridAdapter) gridView.getAdapter();
			appGridAdapter.notifyDataSetInvalidated();
			appGridAdapter.release();
			gridView.setAdapter(null);
			container.removeView(view);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle arg0) {
		// Persists finishOnSelect so that onCreate can restore it.
		arg0.putBoolean("finishOnSelect", finishOnSelect);
		super.onSaveInstanceState(arg0);
	}
}
