/*
 * Stores a fully-drawn reporter owner on a view as a tag under a fixed id, after rejecting null
 * arguments.
 */
package unnamed;

import android.view.View;

public final class ViewFullyDrawnKt {
    public static final void setFullyDrawnReporterOwner(View view, DrawnReporterOwner fullyDrawnReporterOwner) {
        NullChecks.checkParameterNotNull(view, "<this>");
        NullChecks.checkParameterNotNull(fullyDrawnReporterOwner, "fullyDrawnReporterOwner");
        view.setTag(ViewIds.report_drawn, fullyDrawnReporterOwner);
    }
}
