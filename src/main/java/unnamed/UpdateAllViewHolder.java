/*
 * Binds a section header row: the title and item count always come from the model, and the
 * expanded state decides whether the count or the update-all button is visible.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class UpdateAllViewHolder extends ContextViewHolder<SectionHeaderAdapter.SectionHeaderData>{
    private Button updateAllButton;
    private TextView countView;
    private TextView nameView;
    public UpdateAllViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(ViewIds2.name);
        countView = (TextView) itemView.findViewById(ViewIds2.count);
        updateAllButton = (Button) itemView.findViewById(ViewIds2.update_all_button);
    }
    @Override
    public void bindItem(int position, SectionHeaderAdapter.SectionHeaderData itemModel) {
        nameView.setText(itemModel.getTitle());
        countView.setText(String.valueOf(itemModel.getCount()));
        // Each branch sets the visibility of both views, so a holder bound again with the other
        // state does not keep the previous layout. The click listener is attached only when the
        // row is expanded; a collapsed row keeps any earlier listener, but its button is hidden.
        if(itemModel.isExpanded()){
            countView.setVisibility(View.GONE);
            updateAllButton.setVisibility(View.VISIBLE);
            updateAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AppComponent.getInstance().getContext(), StringResourceIds9.update_installation_text, Toast.LENGTH_SHORT).show();
                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets this load run alongside
                    // other AsyncTasks instead of waiting in the default serial queue. Each tap
                    // starts a new TopAppsLoader.
                    new TopAppsLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        }else {
            updateAllButton.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
        }
    }
}
