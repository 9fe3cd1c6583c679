package unnamed;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list fragment refreshed by a swipe; it also tells its hosting screen to follow its state.
 */
public abstract class BaseRefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /** Points the hosting screen at this fragment's refresh layout and refreshes its state. */
    public abstract void refreshActivityState();
}
