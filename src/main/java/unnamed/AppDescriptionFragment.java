/*
 * Shows an app's full description screen: a toolbar titled with the app name, the description
 * text, an optional changelog section and any custom attributes that have a long value.
 * onCreateView inflates the layout, then binds at once if a model is already held; otherwise
 * LoadAppTask fetches the model by the "app_id" argument off the main thread and binds it in
 * onPostExecute. bindAppDetails reads its views from rootView, so it may run only after inflation
 * and once appModel is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.views.DynamicTableLayout;

import java.util.ArrayList;
import java.util.List;

public class AppDescriptionFragment extends Fragment {

    /**
     * Set only in LoadAppTask.onPostExecute; if onCreateView runs again on the same instance, it
     * binds from this directly instead of reloading.
     */
    private ReviewSource appModel;
    private View rootView;
    private View loadingView;
    private View contentView;

    public AppDescriptionFragment() {
    }

    /**
     * The id is stored under "app_id", the key onCreateView reads when it starts the load.
     */
    public static AppDescriptionFragment newInstance(String appId) {
        AppDescriptionFragment fragment = new AppDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindAppDetails() {
        Toolbar toolbar = rootView.findViewById(ViewIds2.toolbar);
        TextView description = rootView.findViewById(ViewIds2.app_description_text);
        TextView changeDescription = rootView.findViewById(ViewIds2.app_changelog_text);
        DynamicTableLayout mDynamicTableLayout = rootView.findViewById(ViewIds2.long_custom_attr_parent);

        mDynamicTableLayout.setColumns(1);

        // Populate view on Toolbar
        toolbar.setTitle(appModel.getApp().getName());
        toolbar.setContentDescription(appModel.getApp().getName());
        toolbar.setNavigationIcon(DrawableIds.ac_close_black_24dp);
        toolbar.setNavigationContentDescription(getString(StringResourceIds9.close_description));
        // The close handler casts the host activity to AppDetailActivity, so the fragment must be
        // hosted there.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppDetailActivity) getActivity()).closeDescription();
            }
        });

        // Populate view on Screen
        if (appModel.getLocalizedDescription() != null) {
            // The localized text is preferred; the else branch falls back to the untranslated
            // description from the details.
            description.setText(appModel.getLocalizedDescription());
        } else {
            description.setText(appModel.getDetails().getDescription());
        }

        // App changelog
        if (!appModel.getDetails().getChangelog().isEmpty()) {
            // Visibility depends only on the base changelog: a non-empty one shows the section
            // even when the localized copy is displayed, and an empty one hides it whatever the
            // localized value is.
            if (appModel.getLocalizedChangelog() != null) {
                changeDescription.setText(appModel.getLocalizedChangelog());
            } else {
                changeDescription.setText(appModel.getDetails().getChangelog());
            }
            rootView.findViewById(ViewIds2.app_changelog_parent).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(ViewIds2.app_changelog_parent).setVisibility(View.GONE);
        }

        // custom attributes
        List<View> attributes = new ArrayList<>();
        // Attributes whose long value is null or empty are skipped; a null list or no remaining
        // views leaves the table untouched.
        final List<AppCustomAttribute> customAttributes = appModel.getCustomAttributes();
        if (customAttributes != null) {
            for (AppCustomAttribute customAttribute : customAttributes) {
                // add only long value custom attributes
                if (!TextUtils.isEmpty(customAttribute.getLongValue())) {
                    CustomAttributeView customAttributeView = new CustomAttributeView(getActivity());
                    customAttributeView.setCustomAttribute(customAttribute);
                    attributes.add(customAttributeView);
                }
            }
            if (!attributes.isEmpty()) {
                mDynamicTableLayout.setColumns(1);
                mDynamicTableLayout.setSpacing(8, 0);
                mDynamicTableLayout.addChildViews(attributes);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds2.fragment_app_description, container, false);
        contentView = rootView.findViewById(ViewIds2.content_view);
        loadingView = rootView.findViewById(ViewIds2.loading_view);
        if (appModel != null) {
            bindAppDetails();
        } else {
            // The arguments must hold "app_id", which newInstance puts there.
            new LoadAppTask().execute(getArguments().getString("app_id"));
        }
        return rootView;
    }



    private class LoadAppTask extends AsyncTask<String, Void, ReviewSource> {
        @Override
        protected ReviewSource doInBackground(String... params) {
            return BundleRepository.getInstance().getAppById(params[0]);
        }

        @Override
        protected void onPostExecute(ReviewSource apps) {
            // Runs on the main thread, so the views are bound here before the loading view gives
            // way to the content.
            appModel = apps;
            bindAppDetails();
            loadingView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            contentView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

}
