/*
 * Fragment that shows one image loaded from the URL that newInstance stores in its arguments.
 * onCreateView shows a loading view and starts the load through ImageLoader. The callback hides
 * the loading view on success; on error it replaces the loading text with a failure message and
 * hides the progress view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ImageFragment extends Fragment {
    /**
     * Use this factory rather than the constructor, because onCreateView reads image_url from the
     * arguments Bundle.
     */
    public static ImageFragment newInstance(String str) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", str);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(LayoutIds2.fragment_image, viewGroup, false);
        ImageView imageView = (ImageView) rootView.findViewById(ViewIds2.image);
        View loadingView = rootView.findViewById(ViewIds2.loading_view);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the loading view keeps its space when it
        // is hidden.
        loadingView.setVisibility(0);
        ImageLoader.loadImage(getActivity(), imageView, getArguments().getString("image_url"), null, new RequestCallback<Drawable>() {
            @Override
            public boolean handleError(ImageModel model, Object obj, ImageTarget<Drawable> target, boolean firstResource) {
                ((TextView) rootView.findViewById(ViewIds2.loading_text)).setText(ImageFragment.this.getString(StringResourceIds9.image_load_failed));
                // On failure the loading view stays visible so the failure text can be seen; only
                // the progress view is hidden.
                rootView.findViewById(ViewIds2.loading_progress_dialog).setVisibility(4);
                return true;
            }

            @Override
            public boolean onSuccess(Drawable drawable, Object obj, ImageTarget<Drawable> target, DataSource3 dataSource, boolean firstResource) {
                loadingView.setVisibility(4);
                return false;
            }
        });
        return rootView;
    }
}
