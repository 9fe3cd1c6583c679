/*
 * Fragment base that sets up a settings page title. In two-pane layouts it shows the given string
 * resource in the title view; otherwise it hides the title container.
 */
package unnamed;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

public class SettingsTitleFragment extends Fragment {

    protected void setSettingsTitle(View view, int stringResourceId) {
        boolean isTwoPane = getResources().getBoolean(BoolResources2.is_settings_two_pane);
        if (isTwoPane) {
            TextView settingsTitle = (TextView)view.findViewById(ViewIds4.settings_title);
            settingsTitle.setText(getString(stringResourceId));
        } else {
            // 8 is View.GONE, so the container takes no layout space.
            view.findViewById(ViewIds4.settings_title_container).setVisibility(8);
        }
    }
}
