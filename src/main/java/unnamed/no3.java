/*
 * Builds its continuation from block through ee3.a, passing this instance twice. A0 later hands
 * that continuation and this instance to gf0.b.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

final class no3<T> extends ug1<T> {
    private final vx0<g17> continuation;

    public no3(CoroutineContext parentContext, we2<? super h01, ? super vx0<? super T>, ? extends Object> block) {
        super(parentContext, false);
        this.continuation = ee3.a(block, this, this);
    }

    @Override
    protected void A0() {
        gf0.b(this.continuation, this);
    }
}
