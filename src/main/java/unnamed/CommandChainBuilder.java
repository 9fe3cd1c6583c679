/*
 * Collects relative names in the order they are added and turns them into a DistinguishedName.
 * Each add call appends one relative name. It is single-valued from one identifier and value, or
 * multi-valued from parallel arrays. String values go through the shared EntryFactory first. build
 * copies the current list, so the builder can still be used afterward.
 */
package unnamed;

import java.util.Vector;

public class CommandChainBuilder {
    private EntryFactory factory;
    private Vector entries = new Vector();

    public CommandChainBuilder(EntryFactory entryFactory) {
        this.factory = entryFactory;
    }

    /**
     * Pairs identifiers and values by index into one multi-valued relative name. The loop length
     * comes from the identifier array, so a shorter value array throws
     * ArrayIndexOutOfBoundsException.
     */
    public CommandChainBuilder addEntries(ObjectIdentifier[] objectIdentifierArr, Asn1Encodable[] asn1EncodableArr) {
        PairSequence2[] pairSequence2Arr = new PairSequence2[objectIdentifierArr.length];
        int i = 0;
        while (i != objectIdentifierArr.length) {
            pairSequence2Arr[i] = new PairSequence2(objectIdentifierArr[i], asn1EncodableArr[i]);
            i++;
        }
        return addEntryArray(pairSequence2Arr);
    }

    /**
     * Converts each string to a value with the factory, using the identifier at the same index,
     * then hands the pairs to addEntries.
     */
    public CommandChainBuilder addEntriesByName(ObjectIdentifier[] objectIdentifierArr, String[] strArr) {
        Asn1Encodable[] asn1EncodableArr = new Asn1Encodable[strArr.length];
        for (int i = 0; i != asn1EncodableArr.length; i++) {
            asn1EncodableArr[i] = this.factory.createValue(objectIdentifierArr[i], strArr[i]);
        }
        return addEntries(objectIdentifierArr, asn1EncodableArr);
    }

    public CommandChainBuilder addEntryArray(PairSequence2[] pairSequence2Arr) {
        this.entries.addElement(new RelativeName(pairSequence2Arr));
        return this;
    }

    public CommandChainBuilder addEntry(ObjectIdentifier objectIdentifier, Asn1Encodable asn1Encodable) {
        this.entries.addElement(new RelativeName(objectIdentifier, asn1Encodable));
        return this;
    }

    public CommandChainBuilder addEntryByName(ObjectIdentifier objectIdentifier, String str) {
        addEntry(objectIdentifier, this.factory.createValue(objectIdentifier, str));
        return this;
    }

    /**
     * Copies the entries into an array in the order they were added, and passes the same factory
     * on to the name.
     */
    public DistinguishedName build() {
        RelativeName[] relativeNameArr = new RelativeName[this.entries.size()];
        for (int i = 0; i != relativeNameArr.length; i++) {
            relativeNameArr[i] = (RelativeName) this.entries.elementAt(i);
        }
        return new DistinguishedName(this.factory, relativeNameArr);
    }
}
