/*
 * Shows two fixed tabs, features then permissions, and builds each fragment from the model's
 * entries when the pager asks for it. The title and the fragment both follow getPageType. Titles
 * are upper-cased in the default locale.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class WhatsNewPagerAdapter extends TabPagerAdapter {
	private final WhatsNewModel model;
	private final Context context;
	
	public WhatsNewPagerAdapter(Context context, FragmentManager fm, WhatsNewModel model) {
		super(fm);
		this.model = model;
		this.context = context;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (getPageType(position) == 0) {
			return context.getString(StringResources.whats_new_features_tab).toUpperCase();	
		} else if (getPageType(position) == 1) {
			return context.getString(StringResources.whats_new_permissions_tab).toUpperCase();
		}
		return null;
	}
	
	@Override
	public Fragment getItem (int position) {
		if (getPageType(position) == 0) {
			return WhatsNewFragment.newInstance(model.getFeatureEntries());	
		} else if (getPageType(position) == 1) {
			return WhatsNewPermissionsFragment.newInstance(model.getPermissionEntries());
		}
		return null;
	}
	
	/**
	 * Any position other than 0, including a negative one, maps to type 1 (permissions).
	 */
	public int getPageType(int position) {
		if (position == 0) 
			return 0;
		else
			return 1;
	}
}
