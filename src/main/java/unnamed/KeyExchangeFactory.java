/*
 * Interface extending KeyProvider that returns a key and builds a StreamHolder session from two
 * key sequences, parameters, an octet string and raw bytes.
 */
package unnamed;

public interface KeyExchangeFactory extends KeyProvider {
    OptionalPairSequence getKey();

    StreamHolder createSession(OptionalPairSequence first, OptionalPairSequence second, ExchangeParams params, Asn1OctetString octetString, byte[] data);
}
