package unnamed;

/** Consumer that receives left/top/right/bottom rectangle bounds. */
public interface BoundsListener {
  /** Sets rectangle bounds. */
  void setBounds(float left, float top, float right, float bottom);
}
