/*
 * Maps an integer type code to the TYPE constant of the matching setting item class. Codes 9, 11,
 * 14, 15 and 29, zero, negative values and anything above 30 are not listed and fall through to
 * null. Callers must therefore handle a null result instead of expecting an exception for unknown
 * codes.
 */
package unnamed;

final class ItemTypeLookup {
    static SettingItem getItemType(int type) {
        switch (type) {
            case 1:  return ToggleItemType.TYPE;
            case 2:  return AlgorithmIdentifier2.TYPE;
            case 3:  return Asn1BitString.TYPE;
            case 4:  return Asn1OctetString.TYPE;
            case 5:  return HeaderItemType.TYPE;
            case 6:  return ObjectIdentifier.TYPE;
            case 7:  return DividerItemType.TYPE;
            case 8:  return BuilderBase.TYPE;
            case 10: return AlgorithmId.TYPE;
            case 12: return LinkItemType.TYPE;
            case 13: return ImageItemType.TYPE;
            case 16: return Asn1Sequence.TYPE;
            case 17: return Asn1SetType.TYPE;
            case 18: return SpinnerItemType.TYPE;
            case 19: return InputItemType.TYPE;
            case 20: return OctetStringBase.TYPE;
            case 21: return TimeItemType.TYPE;
            case 22: return Asn1StringBase.TYPE;
            case 23: return NumberItemType.TYPE;
            case 24: return GroupItemType.TYPE;
            case 25: return Asn1OctetString3.TYPE;
            case 26: return PolicyItemType.TYPE;
            case 27: return Asn1OctetString2.TYPE;
            case 28: return TagItemType.TYPE;
            case 30: return BmpString.TYPE;
            default: return null;
        }
    }
}
