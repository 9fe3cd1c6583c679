/*
 * Shows the policies of one category in a RecyclerView. newInstance stores the category id in the
 * arguments bundle, onCreateView inflates the binding, and onActivityCreated reads the id back,
 * loads the policy list on a background thread and builds the adapter on the UI thread. The
 * binding exists by that last step because the Fragment lifecycle calls onCreateView before
 * onActivityCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public class CategoryFragment extends Fragment {
    private static final String TAG;
    private CategoryBinding binding;
    /**
     * Stays -1 when no arguments bundle is attached, and that -1 is then passed to the DAO query.
     */
    private int categoryId = -1;

    public CategoryFragment() {
    }

    public static CategoryFragment newInstance(int id) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryID", id);
        fragment.setArguments(args);
        return fragment;
    }

    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.categoryId = bundle.getInt("categoryID");
        }

        (new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO query runs off the main thread, and only the adapter work is posted back
                // to the UI thread.
                final List categoryList = InstanceHolder.getInstance().getManager().getPolicyDao().getPoliciesForCategory(CategoryFragment.this.categoryId);
                // requireActivity throws IllegalStateException if the fragment has been detached
                // by the time the query returns.
                CategoryFragment.this.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The boolean from insertPphAndWph becomes the adapter's header/footer
                        // flag, and the same list object goes to the adapter.
                        boolean showHeaderFooter = EnforcedPolicyInfo2.insertPphAndWph(categoryList);
                        CategoryAdapter adapter = new CategoryAdapter(CategoryFragment.this.requireContext(), categoryList, showHeaderFooter);
                        CategoryFragment.this.binding.recyclerView.setAdapter(adapter);
                    }
                });
            }
        })).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CategoryBinding.inflate(inflater);
        return this.binding.getRoot();
    }

    static {
        TAG = "mv1";
    }
}
