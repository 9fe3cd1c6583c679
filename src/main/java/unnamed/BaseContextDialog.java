/*
 * Abstract PimServiceCommand whose constructor always passes true as the third argument.
 */
package unnamed;

import android.content.Context;

public abstract class BaseContextDialog extends PimServiceCommand {
	protected BaseContextDialog(Context context, String titleStr) {
		super(context, titleStr, true);
	}
}
