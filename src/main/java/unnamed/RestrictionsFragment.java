/*
 * Shows restriction label and value pairs in a non-clickable grid. Each onResume starts a new
 * thread that loads the list from the application's screen manager into the adapter, then sends
 * message 1 to a handler, which refreshes the grid through notifyDataSetChanged. The thread uses
 * the adapter and handler created in onCreateView, so a load relies on that method having run
 * first.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class RestrictionsFragment extends Fragment {
   private static final String TAG = "b96";
   private Activity activity;
   private ControlApplication application;
   private RestrictionsFragment.RestrictionsAdapter adapter;
   private GridView restrictionsGrid;
   private BaseHandler handler;
   private DeviceAppsSource policy;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.application = ControlApplication.getInstance();
      this.policy = this.application.getScreenManager();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.activity = this.getActivity();
      View view = inflater.inflate(LayoutResources.container_restriction_layout, (ViewGroup)null);
      // Two-pane layouts show a title with the restrictions label; otherwise the title container
      // is hidden, 8 being View.GONE.
      if (this.getResources().getBoolean(BoolResources2.is_settings_two_pane)) {
         TextView title = (TextView)view.findViewById(ViewIds4.settings_title);
         title.setText(this.getString(StringResourceIds2.container_restrictions));
      } else {
         view.findViewById(ViewIds4.settings_title_container).setVisibility(8);
      }

      this.restrictionsGrid = (GridView)view.findViewById(ViewIds4.restrictionsGrid);
      this.adapter = new RestrictionsFragment.RestrictionsAdapter();
      this.restrictionsGrid.setAdapter(this.adapter);
      this.restrictionsGrid.setClickable(false);
      this.handler = new RestrictionsFragment.RestrictionHandler();
      this.setHasOptionsMenu(true);
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Drops refresh messages already queued, so they are not handled after destruction.
      if (this.handler != null) {
         this.handler.removeCallbacksAndMessages((Object)null);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.loadRestrictions();
   }

   private void loadRestrictions() {
      Thread worker = new Thread(new Runnable() {
         @Override
         public void run() {
            // Load time is logged in whole seconds: a 2500 ms load logs 2.
            long startTime = System.currentTimeMillis();
            RestrictionsFragment.this.adapter.loadItems();
            long diff = System.currentTimeMillis() - startTime;
            FileLogger.logDebugMessages(RestrictionsFragment.TAG, new String[]{"Restrictions : time to load " + diff / 1000L});
            RestrictionsFragment.this.handler.sendEmptyMessage(1);
         }
      });
      worker.start();
   }

   public class RestrictionHandler extends BaseHandler {
      public RestrictionHandler() {
         super(RestrictionHandler.class.getName());
      }

      @Override
      public void processMessage(Message msg) {
         switch(msg.what) {
            // Code 1 is the only handled message, sent once items finish loading.
            case 1:
               RestrictionsFragment.this.adapter.notifyDataSetChanged();
               return;
            default:
               return;
         }
      }
   }

   public class RestrictionsAdapter extends BaseAdapter {
      private List<RestrictionItem> items;

      public void loadItems() {
         this.items = RestrictionsFragment.this.policy.getPolicies();
      }

      @Override
      public int getCount() {
         // Reports zero rows until the first load has set the list.
         return this.items != null ? this.items.size() : 0;
      }

      @Override
      public Object getItem(int position) {
         return null;
      }

      @Override
      public long getItemId(int position) {
         return 0L;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         LinearLayout rootView;
         // Reuses the recycled row when one is given and inflates a new row otherwise; label and
         // value come from the item at the same position.
         if (convertView == null) {
            rootView = (LinearLayout)LayoutInflater.from(RestrictionsFragment.this.activity).inflate(LayoutResources.device_info_layout, (ViewGroup)null);
         } else {
            rootView = (LinearLayout)convertView;
         }

         TextView labelText = (TextView)rootView.findViewById(ViewIds4.labelText);
         TextView labelValue = (TextView)rootView.findViewById(ViewIds4.labelValue);
         labelText.setText(((RestrictionItem)this.items.get(position)).getLabel());
         labelValue.setText(((RestrictionItem)this.items.get(position)).getValue());
         return rootView;
      }
   }
}
