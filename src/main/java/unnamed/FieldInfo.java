package unnamed;

import java.math.BigInteger;

/**
 * A finite field: its characteristic and its dimension over the prime field (1 for a prime
 * field).
 */
public interface FieldInfo {

    BigInteger getCharacteristic();

    int getDimension();
}
