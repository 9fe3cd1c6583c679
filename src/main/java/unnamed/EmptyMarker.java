/*
 * Every EmptyMarker equals every other and shares one class-based hash code, so INSTANCE and
 * separately constructed markers behave the same as map keys.
 */
package unnamed;

public final class EmptyMarker extends Equivalence {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Deprecated
    public EmptyMarker() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmptyMarker;
    }

    @Override
    public int hashCode() {
        return EmptyMarker.class.hashCode();
    }
}
