package unnamed;

import java.util.Random;

/** Abstract base class for sources of randomness. */
public abstract class RandomSource2 extends BoundedRandom {
  /**
   * Returns a random integer in the range [0, max) from the backing {@link Random}.
   *
   * @param   max   upper bound
   * @return   the random value
   */
  @Override
  public int nextInt(int max) {
    // max must be positive, as java.util.Random.nextInt requires.
    return getRandom().nextInt(max);
  }

  public abstract Random getRandom();
}
