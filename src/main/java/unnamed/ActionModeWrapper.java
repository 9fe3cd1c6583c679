/*
 * Implements an action mode that passes its title, subtitle and custom view straight to a context
 * bar view, and owns a menu whose events go back through a client callback. The constructor builds
 * the menu with this object as its callback, so item clicks reach onMenuItemSelected, which hands
 * them to the client callback. A menu mode change runs the prepare callback again and then calls
 * the bar view. finish tells the callback the mode is destroyed, guarded by a flag so this happens
 * once.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode that shows its title, subtitle, menu and custom view in an
 * ActionBarContextView.
 */
public class ActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
    /**
     * Used only to resolve string resources in setTitle and setSubtitle; the menu and the inflater
     * use the bar view's context instead.
     */
    private Context context;
    private ActionBarContextView actionBarView;
    private ActionModeBase.Callback callback;
    private MenuBuilder menu;
    /**
     * Set on the first finish call and never cleared, so onDestroyActionMode runs at most once per
     * instance.
     */
    private boolean finished;
    private boolean titleOptional;
    /**
     * Held weakly so the mode does not keep the view alive; getCustomView returns null once the
     * view is collected.
     */
    private WeakReference<View> customViewRef;

    public ActionModeWrapper(Context context, ActionBarContextView actionBarView,
            ActionModeBase.Callback callback, boolean titleOptional) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        // Items added without their own show-as-action setting are shown in the bar when there is
        // room.
        menu = new MenuBuilder(actionBarView.getContext())
        		.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Registering this object is what routes item selections and mode changes to
        // onMenuItemSelected and onMenuModeChange.
        menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }

        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is created on every call, bound to the bar view's context.
        return new AppMenuInflater(actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        // Runs the client's prepare step on the same menu instance, so items are changed in place.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarView.j();
    }

    @Override
    public void setCustomView(View customView) {
        actionBarView.setCustomView(customView);
        // Passing null clears the reference as well, so getCustomView then returns null.
        customViewRef = customView != null ? new WeakReference<>(customView) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resolved through the context and sent on to setSubtitleText, so both setters end in the
        // bar view.
        setSubtitleText(context.getString(resId));
    }

    @Override
    public void setSubtitleText(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitleText(context.getString(resId));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The prepare step runs first, so the bar view call that follows sees the updated menu.
        invalidate();
        actionBarView.l();
    }

    @Override
    public void setTitleText(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // The base class records the flag and the bar view displays it; isTitleOptional reads its
        // answer back from the bar view.
        super.setTitleOptional(titleOptional);
        actionBarView.setTitleOptional(titleOptional);
    }
}
