/*
 * Hands out one Random per calling thread from a RandomThreadLocal, checking the value is non-null
 * before returning it.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSource2 {
    private final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object object = this.randomHolder.get();
        Preconditions.checkNotNullExpressionValue(object, "get(...)");
        return (Random) object;
    }
}
