package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens the drawer when the toggle view is clicked and calls {@link #onDrawerNearlyClosed()} once,
 * the first time the drawer's slide offset drops below 0.1 after that click.
 */
public abstract class DrawerToggleBinder {
    /**
     * Subclasses get these fields as set by the constructor; the toggle listener is attached only
     * once, at construction.
     */
    protected Activity activity;
    protected DrawerLayout drawerLayout;
    protected View toggleView;

    public DrawerToggleBinder(Activity activity, DrawerLayout drawerLayout, int toggleResourceId) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        // toggleResourceId must resolve to a view in the activity's current layout. Otherwise
        // findViewById returns null and the next line throws.
        this.toggleView = activity.findViewById(toggleResourceId);
        toggleView.setOnClickListener(new ToggleClickListener());
    }

    protected abstract void onDrawerNearlyClosed();

    public void setToggleColor(int newValue) {
        toggleView.setBackgroundColor(newValue);
    }

    public void setToggleVisibility(int newValue) {
        toggleView.setVisibility(newValue);
    }

    class ToggleClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Each click installs a new listener with triggered false, so onDrawerNearlyClosed can
            // fire once per click. setDrawerListener replaces the listener from any earlier click.
            OneShotDrawerListener useOnce = new OneShotDrawerListener();
            drawerLayout.setDrawerListener(useOnce);
            drawerLayout.d(Gravity.LEFT);
        }
    }

    class OneShotDrawerListener implements DrawerLayout.DrawerListener {
        boolean triggered;

        public void onDrawerSlide(View view, float slideOffset) {
            // slideOffset defines animation position where 0 = hidden, 1 = opened, same with both open and close action
            if (slideOffset < 0.1 && !triggered) {
                triggered = true;
                onDrawerNearlyClosed();
            }
        }

        public void onDrawerOpened(View view) { }
        public void onDrawerClosed(View view) { }
        public void onDrawerStateChanged(int i) { }
    }
}
