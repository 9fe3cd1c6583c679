package unnamed;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handle menu item callbacks from multiple sources.
 *
 */
public class MenuProviderRegistry {
    private final CopyOnWriteArrayList<MenuProvider> menuProviders =
            new CopyOnWriteArrayList<>();

    private final Map<MenuProvider, ObserverEntry> observers =
            new HashMap<>();

    private final Runnable invalidateCallback;

    public MenuProviderRegistry(Runnable invalidationCallback) {
        invalidateCallback = invalidationCallback;
    }

    /**
     * Add a new menu provider to the registry.
     *
     * @param provider The {@link MenuProvider} that contains callbacks for current menu events.
     */
    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);

        invalidateCallback.run();
    }

    /**
     * Add a new menu provider to the registry right away and remove it again when the
     * {@link LifecycleOwner} is destroyed.
     *
     * @param provider The {@link MenuProvider} that contains callbacks for current menu events.
     * @param owner    The {@link LifecycleOwner} which would trigger the callbacks.
     */
    public void addMenuProvider(@SuppressLint("UnknownNullness") MenuProvider provider,
            @SuppressLint("UnknownNullness") LifecycleOwner owner) {
        addMenuProvider(provider);

        Lifecycle lifecycle = owner.getLifecycle();

        ObserverEntry remove = observers.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }

        LifecycleEventObserver entry = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            }
        };
        observers.put(provider, new ObserverEntry(lifecycle, entry));
    }

    /**
     * Add a menu provider that is active only while the lifecycle of the
     * {@link LifecycleOwner} is at least in the given state, and remove it when the
     * lifecycle is destroyed.
     *
     * @param provider The {@link MenuProvider} that contains callbacks for current menu events.
     * @param owner    The {@link LifecycleOwner} which would trigger the callbacks.
     * @param state    The lifecycle state from which the provider is active.
     */
    @SuppressLint("LambdaLast")
    public void addMenuProvider(@SuppressLint("UnknownNullness") MenuProvider provider,
            @SuppressLint("UnknownNullness") LifecycleOwner owner,
            @SuppressLint("UnknownNullness") Lifecycle.State state) {
        Lifecycle lifecycle = owner.getLifecycle();

        ObserverEntry remove = observers.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }

        LifecycleEventObserver entry = (source, event) -> {
            if (event == Lifecycle.Event.upTo(state)) {
                addMenuProvider(provider);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            } else if (event == Lifecycle.Event.downFrom(state)) {
                menuProviders.remove(provider);

                invalidateCallback.run();
            }
        };
        observers.put(provider, new ObserverEntry(lifecycle, entry));
    }

    /**
     * Dispatch the onCreateMenu callback on each {@link MenuProvider}.
     *
     * @param menu         The option menu in which you place your items.
     * @param menuInflater The {@link MenuInflater} to be invoked if you would like to use an xml
     *                     resources to build your menu.
     */
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider menuProvider : menuProviders) {
            menuProvider.onCreateMenu(menu, menuInflater);
        }
    }

    /**
     * Dispatch the prepareMenu callback on each {@link MenuProvider}.
     *
     * @param menu The menu as it is displayed in the UI.
     */
    public void onPrepareMenu(Menu menu) {
        for (MenuProvider menuProvider : menuProviders) {
            menuProvider.onPrepareMenu(menu);
        }
    }

    /**
     * Dispatch the onMenuItemSelected callback on each {@link MenuProvider}.
     *
     * @param item The menu item that was selected.
     * @return {@code true} if the event was handled and further dispatching of this event should
     * stop, {@code false} otherwise
     */
    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider menuProvider : menuProviders) {
            if (menuProvider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatch the onMenuClosed callback on each {@link MenuProvider}.
     *
     * @param menu The menu as it is displayed in the UI.
     */
    public void onMenuClosed(Menu menu) {
        for (MenuProvider menuProvider : menuProviders) {
            menuProvider.onMenuClosed(menu);
        }
    }

    public void removeMenuProvider(MenuProvider provider) {
        menuProviders.remove(provider);

        ObserverEntry remove = observers.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }

        invalidateCallback.run();
    }

    /**
     * Class to hold the lifecycle and its observer together.
     */
    private static class ObserverEntry {
        final Lifecycle lifecycle;
        private LifecycleEventObserver observer;

        ObserverEntry(Lifecycle lifecycle,
                LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;

            lifecycle.addObserver(observer);
        }

        void removeObserver() {
            lifecycle.removeObserver(observer);
            observer = null;
        }
    }
}
