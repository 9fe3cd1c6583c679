/*
 * Measures angles around a fixed origin: how far a segment sweeps from its start to its end, and
 * where along the segment a given sweep is reached.
 */
package unnamed;

public final class PointDistanceShape implements MeasurementProvider
{

  private final float originX;
  private final float originY;
 
  
  public PointDistanceShape(float originX, float originY) {
    this.originX = originX;
    this.originY = originY;
  }

  
  private static final float computeError(k41 c, PointDistanceShape dst, 
		  float targetAngle, float startAngle, float fraction)
  {
      // Here targetAngle holds the start point's angle and startAngle holds the wanted sweep.
      de3.f(c, "$c");
      de3.f(dst, "this$0");
      long segmentPoint = c.packPoint(fraction);
      return Math.abs(MathUtils.wrapAngle(
              MathUtils.atan2(PackedVector2Kt.getX(segmentPoint) - dst.originX, PackedVector2Kt.getY(segmentPoint) - dst.originY) - targetAngle, 
                      MathUtils.twoPi()) -
              startAngle);
  }


@Override
  public float measureWidth(k41 c) {
      de3.f(c, "c");
      float diff =
            MathUtils.wrapAngle(MathUtils.atan2(c.getEndX() - originX, c.getEndY() - originY) - MathUtils
                .atan2(
                    c.getStartX() - originX,
                    c.getStartY() - originY),
                MathUtils.twoPi());
      // A difference within 0.0001 of a full turn counts as zero, so a segment that ends where it
      // starts gives 0, not nearly 2π.
      return
            diff > MathUtils.twoPi() - 0.0001f ? 0.0f :
                diff;
  }

@Override
public float measureWidthOr(k41 c, float defaultValue) {
	de3.f(c, "c");
    float targetAngle = MathUtils.atan2(c.getStartX() - this.originX,
    		c.getStartY() - this.originY);
    // Minimizes computeError over fractions 0 to 1 with tolerance 0.00001, matching the sweep from
    // the start point against defaultValue.
    return MathUtils.minimize(0.0f,
        1.0f,
        0.00001f,
        fraction ->
        computeError(c, this, targetAngle, defaultValue, fraction));
}
}
