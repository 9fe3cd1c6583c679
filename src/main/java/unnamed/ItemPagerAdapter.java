/*
 * Supplies one AppListFragment page per Descriptor, titled by its name. Each created fragment is
 * remembered by position so getCachedFragment can return it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;

public class ItemPagerAdapter extends BaseFragmentPagerAdapter {

    private HashMap<Integer, AppListFragment> fragmentCache = new HashMap<>();
    private List<Descriptor> items;

    public ItemPagerAdapter(FragmentManager fm, List<Descriptor> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        List<Descriptor> items = this.items;
        // A null list yields zero pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        AppListFragment fragment = AppListFragment.newInstance(this.items.get(position));
        // Creating a page again at the same position replaces the remembered fragment.
        this.fragmentCache.put(position, fragment);
        return fragment;
    }

    public void clearCache() {
        this.fragmentCache.clear();
        // The map becomes null, so getItem and getCachedFragment must not be called afterwards.
        this.fragmentCache = null;
    }

    public AppListFragment getCachedFragment(int position) {
        // Null for any position not yet created.
        return this.fragmentCache.containsKey(position) ? this.fragmentCache.get(position) : null;
    }

    @Override
    public String getPageTitle(int position) {
        return this.items.get(position).getName();
    }
}
