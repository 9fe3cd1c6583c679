/*
 * Builder whose build requires params to be set: it passes params with a null second argument to
 * ParamsImpl, and otherwise throws IllegalStateException.
 */
package unnamed;

final class ParamsBuilder extends Params.Builder
{
    private Params.Case params;
    
    @Override
    public final Params build() {
        final Params.Case params = this.params;
        if (params != null) {
            return new ParamsImpl(params, null);
        }
        throw new IllegalStateException("Missing required properties: params");
    }
    
    @Override
    final Params.Builder setParams(final Params.Case params) {
        this.params = params;
        return this;
    }
}
