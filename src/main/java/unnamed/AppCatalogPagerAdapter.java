/*
 * Shows up to three app banners in a ViewPager and can rotate them on a timer. setApps rebuilds
 * the banner views and reattaches the adapter. instantiateItem adds the stored view itself, so
 * pages match views by identity. startAutoScroll posts page changes from a Timer thread through
 * the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalrenex.maas360.android.appcatalog.ui.activities.HomeAppCatalogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppCatalogPagerAdapter extends PagerAdapter {

    private List<BannerView> items = new ArrayList<>();

    private Context context;

    private ViewPager pager;

    public Timer timer;

    private HomeAppCatalogActivity activity;

    final Handler handler = new Handler();

    public AppCatalogPagerAdapter(Context context, ViewPager pager) {
        this.items = new ArrayList<>();
        this.context = context;
        this.pager = pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerView bannerView = items.get(position);
        container.addView(bannerView);
        // The activity is cleared after the call, so showBanner runs at most once per setActivity.
        if (activity != null && !activity.isFinishing()) {
            activity.showBanner();
            activity = null;
        }
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setActivity(HomeAppCatalogActivity activity) {
        this.activity = activity;
    }

    public void setApps(List<AppBundle> apps) {
        // Null entries are skipped but the dots still use size as the total, e.g. apps [a, null,
        // c] gives two views with dots 0 and 2 of 3.
        final int size = Math.min(apps.size(), 3);
        items.clear();
        for (int count = 0; count < size; count++) {
            if (apps.get(count) != null) {
                final BannerView bannerView = new BannerView(context);
                bannerView.setAppDisplayParam(apps.get(count));
                if (size > 1) {
                    bannerView.showPagerDots(count, size);
                } else {
                    bannerView.hidePagerDots();
                }
                items.add(bannerView);
            }
        }
        pager.setAdapter(this);
    }

    public void onPageChanged(int position) {
        if (items.size() > 1) {
            final BannerView view = items.get(position);
            pager.getParent().requestDisallowInterceptTouchEvent(true);
            view.showPagerDots(position, items.size());
        }
    }

    public void startAutoScroll() {
        final int size = items.size();
        // Size is captured at start, so for three banners the cycle is 0, 1, 2, 0, and a later
        // setApps does not change the wrap point.
        final Runnable Update = new Runnable() {
            int position = 0;
            @Override
            public void run() {
                if (position == size) {
                    position = 0;
                }
                pager.setCurrentItem(position++, true);
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run off the handler's thread, so the page change is posted; the
                // first runs after 3 s, then every 3 s.
                handler.post(Update);
            }
        }, 3000L, 3000L);
    }

    public void stopAutoScroll() {
        // Null until startAutoScroll runs; a cancelled Timer can't be rescheduled, but
        // startAutoScroll creates a new one each time.
        if (timer != null) {
            timer.cancel();
        }
    }

}
