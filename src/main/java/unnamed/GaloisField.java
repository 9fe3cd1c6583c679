package unnamed;

/**
 * <p>Arithmetic over the prime field GF(modulus), using exponent and logarithm
 * tables built from a generator.</p>
 *
 * <p>Elements of the field are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 *
 * @see ModulusPoly
 */
public final class GaloisField {

	public static final GaloisField DEFAULT = new GaloisField( 929, 3);

	private final int size;
	private final int[] expTable;
	private final int[] logTable;
	private final ModulusPoly zero;
	private final ModulusPoly one;

	private GaloisField(int modulus, int generator) {
		this.size = modulus;
		this.expTable = new int[modulus];
		this.logTable = new int[modulus];

		// Sets expTable[i] = generator^i mod modulus, e.g. 1, 3, 9, 27 for the default field. The
		// product stays below modulus * generator, so it cannot overflow an int.
		int	energy = 1;
		for( int index = 0; index < modulus; index++) {
			expTable[index] = energy;
			energy = (energy * generator) % modulus;
		}
		// Stops at modulus - 1 because the last exp entry wraps back to 1 and would overwrite
		// log(1) = 0.
		for( int index = 0; index < modulus - 1; index++) {
			logTable[expTable[index]] = index; 
		}
		// logTable[0] == 0 but this should never be used
		zero = new ModulusPoly( this, new int[]{0});
		one = new ModulusPoly( this, new int[]{1});
	}

	int add(int number, int addition) {
		// Both operands must already lie in [0, size).
		return (number + addition) % size;
	}

	ModulusPoly monomial(int power, int energy) {
		if( power < 0) {
			throw new IllegalArgumentException();
		}
		if( energy == 0) {
			return zero;
		}
		int[] coeffecients = new int[ power + 1];
		coeffecients[ 0] = energy;
		return new ModulusPoly( this, coeffecients);
	}

	int exp(int a) 	{
		return expTable[a];
	}

	ModulusPoly getOne() {
		return one;
	}

	int getSize() {
		return size;
	}

	ModulusPoly getZero() {
		return zero;
	}

	int inverse(int basement) {
		if( basement == 0) {
			throw new ArithmeticException();
		}
		// Uses a^-1 = generator^(size - 1 - log a), e.g. inverse(3) reads expTable[927].
		return expTable[size - logTable[basement] - 1];
	}

	int log(int a) {
		if( a == 0) {
			throw new IllegalArgumentException();
		}
		return logTable[a];
	}

	int multiply(int a, int b) {
		if( a == 0 || b == 0) {
			return 0;
		}
		// Exponents add modulo size - 1, which is the order of the multiplicative group.
		return expTable[(logTable[a] + logTable[b]) % (size - 1)];
	}

	int subtract( int number, int subtract) {
		return (number + size - subtract) % size;
	}

}
