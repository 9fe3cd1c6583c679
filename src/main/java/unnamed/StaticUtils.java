package unnamed;

public final class StaticUtils {
    /**
     * The marker parameter only tells this constructor apart and is ignored.
     */
    public StaticUtils(ConstructorMarker marker) {
    }
}
