/*
 * Contract for a handler that processes an Intent together with the ControlApplication and reports
 * a name through getName.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public interface IntentHandler {

	public void handleIntent(final ControlApplication controlApplication, Intent intent);
	
	public String getName();
}
