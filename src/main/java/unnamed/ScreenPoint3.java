package unnamed;

public final class ScreenPoint3 extends ResultPoint {

  private final float radius;

  ScreenPoint3(final float fNewX, final float fNewY, final float radius) {
    super(fNewX, fNewY);
    this.radius = radius;
  }

   /**
    * Arguments come y before x. A point is near when both axes are within the allowance and the
    * allowance is close to this radius.
    */
   boolean rhsNearR2(final float fAllowDif, final float fTestY, final float fTestX) {
    if (Math.abs(fTestY - getY()) <= fAllowDif
        && Math.abs(fTestX - getX()) <= fAllowDif) {
      // Compares the allowance itself with the radius. For example, radius 3 and allowance 5 give
      // diff 2, which passes because 2 <= 3.
      final float diff = Math.abs(fAllowDif - this.radius);
      return diff <= 1.0F || diff <= this.radius;
    }
    return false;
  }

  ScreenPoint3 midpointWith(
          final float curPointY, final float curPointX, final float curPointDiameter) {
    final float newPointX = (getX() + curPointX) / 2.0F;
    final float newPointY = (getY() + curPointY) / 2.0F;
    // The third argument is averaged directly with the radius, so radii 2 and 6 give 4.
    final float newPointRadius = (radius + curPointDiameter) / 2.0F;
    return new ScreenPoint3(newPointX, newPointY, newPointRadius);
  }
}
