package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * The outcome of a Google Play services call: its Status, and whatever the call produced.
 */
public interface ApiResult2 extends Result {
}
