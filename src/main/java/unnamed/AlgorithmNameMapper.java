/*
 * Maps an algorithm identifier to a normalized form. Identifiers in one static set collapse to a
 * single fixed identifier with empty parameters. Three other identifiers are swapped for preset
 * replacements, and anything else comes back unchanged. Both tables are filled once in the static
 * initializer and only read afterwards.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlgorithmNameMapper implements Transformer3 {

    protected static final Set SIGNATURE_ALGORITHMS;

    protected static final Map SUBSTITUTIONS;

    static {
        SIGNATURE_ALGORITHMS = new HashSet();
        SUBSTITUTIONS = new HashMap();

        SIGNATURE_ALGORITHMS.add(Oids.pkcs1Sub2);
        SIGNATURE_ALGORITHMS.add(Oids.pkcs1Sub3);
        SIGNATURE_ALGORITHMS.add(Oids.pkcs1Sub4);
        SIGNATURE_ALGORITHMS.add(Oids.pkcs1Sub5);
        SIGNATURE_ALGORITHMS.add(ObjectIdentifiers.oidC);
        SIGNATURE_ALGORITHMS.add(ObjectIdentifiers.oidA);
        SIGNATURE_ALGORITHMS.add(ObjectIdentifiers.oidB);
        SIGNATURE_ALGORITHMS.add(ObjectIdentifiers.oidK);
        SIGNATURE_ALGORITHMS.add(OidRegistry.oid3_1_3);
        SIGNATURE_ALGORITHMS.add(OidRegistry.oid3_1_2);

        SIGNATURE_ALGORITHMS.add(OidRegistry.oid3_1_4);

        SUBSTITUTIONS.put(GostOids.signWithDigest, new OptionalPairSequence(GostOids.digest, EmptyBytesSerializer.INSTANCE));

        SUBSTITUTIONS.put(
                Tc26Oids.id_tc26_signwithdigest_gost_3410_12_256,
                new OptionalPairSequence(Tc26Oids.id_tc26_gost_3410_12_256, EmptyBytesSerializer.INSTANCE)
        );
        SUBSTITUTIONS.put(
                Tc26Oids.id_tc26_signwithdigest_gost_3410_12_512,
                new OptionalPairSequence(Tc26Oids.id_tc26_gost_3410_12_512, EmptyBytesSerializer.INSTANCE)
        );
    }

    @Override
    public OptionalPairSequence transform(OptionalPairSequence identifier) {
        // Set membership is checked first, so an identifier present in both tables would get the
        // fixed result rather than its substitution.
        if (SIGNATURE_ALGORITHMS.contains(identifier.getFirst()))
            return new OptionalPairSequence(Oids.pkcs1Sub1, EmptyBytesSerializer.INSTANCE);

        // Only the first element of the pair is used for the lookup; on a match the input's own
        // parameters are dropped and the stored pair is returned instead.
        return SUBSTITUTIONS.containsKey(identifier.getFirst()) ? (OptionalPairSequence) SUBSTITUTIONS
                .get(identifier.getFirst()) : identifier;
    }
}
