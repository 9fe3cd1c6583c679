/*
 * Builder that collects a token and an IntegrityDialogTask into a NamedValue and fails when either
 * is missing.
 */
package unnamed;

final class NamedValueBuilderImpl extends NamedValueBuilder
{
    private String token;
    private IntegrityDialogTask integrityDialogWrapper;

    @Override
    final NamedValueBuilder withTarget(IntegrityDialogTask integrityDialogTask) {
        this.integrityDialogWrapper = integrityDialogTask;
        return this;
    }

    @Override
    final NamedValueBuilder withName(String str) {
        this.token = str;
        return this;
    }

    @Override
    final NamedValue build() {
        IntegrityDialogTask integrityDialogTask;
        // Both fields must be non-null; the target is read into a local only when the token is
        // set.
        if (this.token != null && (integrityDialogTask = this.integrityDialogWrapper) != null) {
            return new NamedValue(this.token, integrityDialogTask);
        }
        // Lists every missing field, e.g. both unset gives "Missing required properties: token
        // integrityDialogWrapper".
        StringBuilder sb = new StringBuilder();
        if (this.token == null) {
            sb.append(" token");
        }
        if (this.integrityDialogWrapper == null) {
            sb.append(" integrityDialogWrapper");
        }
        throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
    }
}
