/*
 * Declares perform, which acts on a View with typed arguments. ActionArguments holds a Bundle set
 * through setArguments, and its seven empty final subclasses differ only by type and add no
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface ActionHandler2 {

	abstract class ActionArguments {
		Bundle arguments;

		public void setArguments(Bundle bundle) {
			this.arguments = bundle;
		}
	}

	final class ViewHoverAction extends ActionArguments {
	}

	final class ViewDragAction extends ActionArguments {
	}

	final class ViewSwipeAction extends ActionArguments {
	}

	final class ViewScrollAction extends ActionArguments {
	}

	final class ViewFocusAction extends ActionArguments {
	}

	final class ViewLongClickAction extends ActionArguments {
	}

	final class ViewClickAction extends ActionArguments {
	}

	boolean perform(View element, ActionArguments args);
}
