/*
 * Lists the categories of enforced policies and opens one on tap. onCreateView keeps the list
 * view. onActivityCreated then loads category ids from the database on a background thread, maps
 * each id to its title string, and hands the results to the UI thread to fill the list.
 * categoryIds and categoryNames are filled in the same order, so a list position indexes both.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class PolicyCategoryFragment extends Fragment {
   private static final String TAG;
   private String[] categoryNames;
   private List<Integer> categoryIds;
   ListView categoryList;

   /**
    * Builds a CategoryFragment for the id at the tapped position and adds the transaction to the
    * back stack, so Back returns to this list.
    */
   private void showCategory(int position) {
      int categoryId = this.categoryIds.get(position);
      FileLogger.logDebugMessages(TAG, new String[]{"Chosen enforced policies category is " + categoryId});
      CategoryFragment fragment = CategoryFragment.newInstance(categoryId);
      FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction();
      transaction.setTransition(4097);
      transaction.r(ViewIds5.enforced_pol_cat_holder, fragment, fragment.getTagName());
      transaction.addToBackStack(null);
      transaction.i();
   }

   public String getFragmentTag() {
      return TAG;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Loads the enforced category ids and their titles off the UI thread
      (new Thread(new Runnable() {
         @Override
         public void run() {
            EnforcedPolicyDao dao = DatabaseProvider.getInstance().getDatabase().enforcedPolicyDao();
            categoryIds = dao.getEnforcedCategoryIds();
            categoryNames = new String[categoryIds.size()];
            for (int i = 0; i < categoryIds.size(); i++) {
               EnforcedPolicyDao.PolicyCategory category = EnforcedPolicyDao.PolicyCategory.fromValue(categoryIds.get(i));
               categoryNames[i] = getString(category.getTitleRes());
            }
            // The adapter and listener are set on the UI thread only after both arrays are
            // complete, so a click never reads a partly built list.
            requireActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), LayoutIds.enf_pol_cat_list_item,
                        categoryNames);
                  categoryList.setAdapter(adapter);
                  categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showCategory(position);
                     }
                  });
               }
            });
         }
      })).start();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding is inflated without a parent, and only its list view is kept.
      PolicyCategoryListBinding binding = PolicyCategoryListBinding.inflate(inflater);
      RelativeLayout root = binding.getRoot();
      this.categoryList = binding.listView;
      return root;
   }

    static {
        TAG = PolicyCategoryFragment.class.getSimpleName();
    }
}
