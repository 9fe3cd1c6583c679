package unnamed;

import java.math.BigInteger;

/**
 * Commonly used {@link BigInteger} constants.
 */
public interface BigIntegerConstants {

    /**
     * The number 0.
     */
    BigInteger ZERO = BigInteger.valueOf(0L);

    /**
     * The number 1.
     */
    BigInteger ONE = BigInteger.valueOf(1L);

    /**
     * The number 2.
     */
    BigInteger TWO = BigInteger.valueOf(2L);

    /**
     * The number 3.
     */
    BigInteger THREE = BigInteger.valueOf(3L);

    /**
     * The number 4.
     */
    BigInteger FOUR = BigInteger.valueOf(4L);

    /**
     * The number 8.
     */
    BigInteger EIGHT = BigInteger.valueOf(8L);
}
