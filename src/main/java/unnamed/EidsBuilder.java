/*
 * Builder that needs a non-null eids list before build creates the
 * AutoValue_OperationResult_ActionResult_DetailList_DetailListValue value. The setter rejects null
 * at once with NullPointerException, and build throws IllegalStateException if the setter was
 * never called.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

final class EidsBuilder extends OperationResult.ActionResult.DetailList.Builder {

    private ImmutableList eids;

    @Override
    OperationResult.ActionResult.DetailList.Builder setEids(ImmutableList eids) {
        if (eids == null) {
            throw new NullPointerException("Null eids");
        }
        this.eids = eids;
        return this;
    }

    @Override
    public OperationResult.ActionResult.DetailList build() {
        if (this.eids == null) {
            throw new IllegalStateException("Missing required properties: eids");
        }
        return new AutoValue_OperationResult_ActionResult_DetailList_DetailListValue(this.eids, null);
    }

}
