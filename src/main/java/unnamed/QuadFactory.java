package unnamed;

public final class QuadFactory {
  /**
   * Creates a {@link DrawScope} from four x/y coordinate pairs.
   *
   * @return a {@link DrawScope} holding the given coordinates
   */
  public static final DrawScope createQuad(
      float x1,
      float y1,
      float x2,
      float y2,
      float x3,
      float y3,
      float x4,
      float y4) {
    return new DrawScope(new float[] {x1, y1, x2, y2, x3, y3, x4, y4});
  }
}
