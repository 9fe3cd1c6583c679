/*
 * Exposes a fixed content URI for the provider's media entries.
 */
package unnamed;

import android.net.Uri;

public interface MediaContract {
    Uri mediaUri  = Uri.parse("content://provider.example/media");
}
