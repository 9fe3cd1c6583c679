/*
 * Supplies one image fragment per string in the given list, so the pager shows exactly as many
 * pages as the list holds.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p;

import java.util.ArrayList;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.ImageFragment;

class StringFragmentPagerAdapter extends BaseFragmentPagerAdapter {

	//List of screens to display
	private ArrayList<String> items;

	public StringFragmentPagerAdapter(p fm, ArrayList<String> itemsList) {
		super(fm);
		// The list is stored as given, not copied here.
		items = itemsList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Fragment getItem(int position) {
		return ImageFragment.newInstance(items.get(position));
	}
}
