/*
 * Single-method contract that receives an Android Context for implementations to initialize with.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {

	public abstract void initialize(Context context);

}
