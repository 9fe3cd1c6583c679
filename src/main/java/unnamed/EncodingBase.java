/*
 * Gives a NameStyle shared behaviour for parsing attribute values, hashing distinguished names and
 * comparing them. The hash XORs the type hash and canonical value hash of every attribute, so it
 * does not depend on part order, in line with isEqual, where each part of the first name may match
 * any unused part of the second. Subclasses can change value encoding through createDefault and
 * part comparison through matches.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class EncodingBase implements NameStyle {

    private int hashOf(Encodable value) {
        return NameUtils.canonicalize(value).hashCode();
    }

    /**
     * A value starting with '#' is decoded as hex from index 1; otherwise one leading backslash is
     * dropped, so "\#ab" becomes the plain string "#ab" built by createDefault instead of being
     * decoded. An empty value goes straight to createDefault.
     */
    @Override
    public Encodable parseValue(ObjectIdentifier oid, String value) {
        if (value.length() != 0 && value.charAt(0) == '#') {
            try {
                return NameUtils.decodeHexValue(value, 1);
            } catch (IOException ex) {
                throw new StateExceptionWithCause("can't recode value for oid " + oid.getId());
            }
        } else {
            if (value.length() != 0 && value.charAt(0) == '\\') {
                value = value.substring(1);
            }
            return createDefault(oid, value);
        }
    }

    /**
     * Shallow copy: the new table shares its keys and values with the source.
     */
    public static Hashtable copyHashtable(Hashtable paramsIn) {
        Hashtable into = new Hashtable();
        Enumeration keys = paramsIn.keys();

        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            into.put(key, paramsIn.get(key));
        }

        return into;
    }

    @Override
    public int computeHashCode(DistinguishedName name) {
        int hashCodeValue = 0;
        NamePart[] rdns = name.getParts();

        for (int i = 0; i != rdns.length; i++) {
            if (rdns[i].isMultiValued()) {
                PairSequence2[] atv = rdns[i].getTypesAndValues();

                for (int j = 0; j != atv.length; j++) {
                    hashCodeValue ^= atv[j].getType().hashCode();
                    hashCodeValue ^= hashOf(atv[j].getValue());
                }
            } else {
                hashCodeValue ^= rdns[i].getFirst().getType().hashCode();
                hashCodeValue ^= hashOf(rdns[i].getFirst().getValue());
            }
        }

        return hashCodeValue;
    }

    @Override
    public boolean isEqual(DistinguishedName name1, DistinguishedName name2) {
        if (name1.size() != name2.size()) {
            return false;
        } else {
            NamePart[] rdns1 = name1.getParts();
            NamePart[] rdns2 = name2.getParts();

            // If the first parts of the two names differ in type, candidates are scanned from the
            // end, so a name stored in reverse order finds its matches first.
            PairSequence2 k1 = rdns1[0].getFirst();
            PairSequence2 k2 = rdns2[0].getFirst();
            boolean reverse;
            if (k1 != null && k2 != null) {
                reverse = !k1.getType().isEqualTo(k2.getType());
            } else {
                reverse = false;
            }

            for (int i = 0; i != rdns1.length; i++) {
                if (!removeFirstMatch(reverse, rdns1[i], rdns2)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * A matched candidate is set to null so it cannot match a second part; returns false when no
     * remaining candidate matches.
     */
    private boolean removeFirstMatch(boolean reverse, NamePart name, NamePart[] candidates) {
        if (reverse) {
            for (int i = candidates.length - 1; i >= 0; i--) {
                NamePart rdn = candidates[i];
                if (rdn != null && matches(name, rdn)) {
                    candidates[i] = null;
                    return true;
                }
            }
        } else {
            for (int i = 0; i != candidates.length; i++) {
                NamePart rdn = candidates[i];
                if (rdn != null && matches(name, rdn)) {
                    candidates[i] = null;
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean matches(NamePart name, NamePart rdn) {
        return NameUtils.partsEqual(name, rdn);
    }

    protected Encodable createDefault(ObjectIdentifier oid, String value) {
        return new Utf8StringValue(value);
    }
}
