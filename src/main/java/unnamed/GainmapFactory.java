/*
 * Static helper that wraps a content bitmap in a new Android Gainmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public final class GainmapFactory {
    public static Gainmap createGainmap(Bitmap contentImage){
        return new Gainmap(contentImage);
    }
}
