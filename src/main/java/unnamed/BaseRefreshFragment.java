package unnamed;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract; subclasses must supply the methods of SwipeRefreshLayout.j.
 */
public abstract class BaseRefreshFragment extends Fragment implements SwipeRefreshLayout.j {
}
