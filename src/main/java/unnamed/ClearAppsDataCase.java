/*
 * A Params.Case of type CLEAR_APPS_DATA that carries only an apps-data target. Equality and
 * hashing depend on that target alone, so two such cases with equal targets count as the same key
 * in a hashed collection.
 */
package unnamed;

final class ClearAppsDataCase extends UnsupportedOperationBase {
    private final Params.AppsDataTarget target;

    ClearAppsDataCase(Params.AppsDataTarget appsDataTarget) {
        super(null);
        this.target = appsDataTarget;
    }

    @Override
    public final Params.AppsDataTarget getTarget() {
        return this.target;
    }

    @Override
    public final Params.Case.CaseType getCaseType() {
        return Params.Case.CaseType.CLEAR_APPS_DATA;
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any Params.Case implementation, not only this class, as long as its type is
        // CLEAR_APPS_DATA and its target is equal.
        if (obj instanceof Params.Case) {
            Params.Case other = (Params.Case) obj;
            if (Params.Case.CaseType.CLEAR_APPS_DATA == other.getCaseType() && this.target.equals(other.getTarget())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return "ParamsCase{clearAppsData=" + this.target + "}";
    }
}
