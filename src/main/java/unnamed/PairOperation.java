package unnamed;

/**
 * Maps a point (x, y) to a new point, returned as two floats packed into one long.
 */
public interface PairOperation {

    long apply(float x, float y);
}
