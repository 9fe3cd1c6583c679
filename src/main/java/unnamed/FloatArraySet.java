/*
 * Holds a set of float values in an open-addressed hash table: slots stores the values, and
 * metadata packs one control byte per slot, eight to a long. contains hashes the value, reads
 * eight control bytes at a time from a start slot, tests each candidate, and moves to further
 * groups until it finds the value or hits a stopping group. joinToString, equals and hashCode
 * instead walk metadata word by word and visit each slot whose control byte is below 128. The
 * fields are public, and nothing here writes them after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class FloatArraySet {
    public int growthLeft;
    public int size;
    public long[] metadata;
    public float[] slots;

    private FloatArraySet() {
        this.metadata = HashUtils.EMPTY_METADATA;
        this.slots = FloatArrays.empty();
    }

    public /* synthetic */ FloatArraySet(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final boolean contains(float f) {
        // Scrambles the float's hash by multiplying it and folding the low 16 bits into the high
        // half; the low 7 bits become the tag, and the remaining bits, wrapped by the mask held in
        // size, choose the first slot.
        int hashKey = Float.hashCode(f) * -862048943;
        int i = hashKey ^ (hashKey << 16);
        int i2 = i & 127;
        int i3 = i >>> 7;
        int i4 = this.size;
        int i5 = 0;
        int i6 = i3 & i4;
        while (true) {
            long[] jArr = this.metadata;
            int i7 = i6 >> 3;
            int i8 = (i6 & 7) << 3;
            // Reads the eight control bytes beginning at slot i6, which may straddle two longs;
            // with i8 = 0, (-(0L)) >> 63 is 0 and masks out the second word (a long shift by 64
            // would leave it unchanged), otherwise the mask is -1 and keeps it.
            long j = (jArr[i7] >>> i8) | ((jArr[i7 + 1] << (64 - i8)) & ((-(long) i8) >> 63));
            long j2 = j ^ (i2 * 72340172838076673L);
            // Each set bit of j3 names a candidate slot; numberOfTrailingZeros >> 3 turns the bit
            // position into a byte offset within the group, the stored value is compared with ==,
            // and j3 &= j3 - 1 clears the lowest bit to reach the next candidate.
            for (long j3 = (j2 - 72340172838076673L) & (~j2) & (-9187201950435737472L); j3 != 0; j3 &= j3 - 1) {
                if (this.slots[(i6 + (Long.numberOfTrailingZeros(j3) >> 3)) & i4] == f) {
                    return true;
                }
            }
            // A group that passes this test ends the search with false; otherwise probing moves
            // on.
            if ((j & ((~j) << 6) & (-9187201950435737472L)) != 0) {
                return false;
            }
            // The step grows by 8 each round, so the start moves 8, then 16, then 24 slots further
            // on, wrapped by the mask.
            i5 += 8;
            i6 = (i6 + i5) & i4;
        }
    }

    public final int getSize() {
        return this.size;
    }

    public final String joinToString(CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated) {
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        StringBuilder append = new StringBuilder().append(prefix);
        float[] fArr = this.slots;
        long[] jArr = this.metadata;
        // The walk covers words 0 through length = metadata.length - 2, so the last long is never
        // read, and fewer than two words means nothing is visited.
        int length = jArr.length - 2;
        if (length >= 0) {
            int i2 = 0;
            int i3 = 0;
            while (true) {
                long j = jArr[i2];
                // Skips a word that this mask test reports as holding no used slot, without
                // looking at its eight bytes.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Gives 8 for every word before index length and 7 for the word at length:
                    // with i2 = 3 and length = 5, ~(-2) is 1 and 1 >>> 31 is 0; at i2 = 5, ~0 is
                    // -1 and -1 >>> 31 is 1.
                    int i4 = 8 - ((~(i2 - length)) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        // A control byte below 128 counts as an occupied slot whose value is
                        // printed; j is shifted right by 8 after each byte to bring the next one
                        // down.
                        if ((j & 255) < 128) {
                            int i6 = (i2 << 3) + i5;
                            float f = fArr[i6];
                            // Once limit values have been written, the truncated text is appended
                            // and the result returned without the postfix; a negative limit is
                            // never reached because the counter starts at 0.
                            if (i3 == limit) {
                                append.append(truncated);
                                String sb = append.toString();
                                Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
                                return sb;
                            }
                            if (i3 != 0) {
                                append.append(separator);
                            }
                            append.append(f);
                            i3++;
                        }
                        j >>= 8;
                    }
                    // Only the word at index length yields fewer than 8 bytes, so the walk ends
                    // there.
                    if (i4 != 8) {
                        break;
                    }
                }
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        append.append(postfix);
        String sb2 = append.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }

    public static /* synthetic */ String joinToString$default(FloatArraySet floatArraySet, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinToString");
        }
        // Bit 1 of the mask selects the default separator, 2 the prefix, 4 the postfix, 8 the
        // limit of -1 and 16 the truncated text; a non-null last argument is rejected.
        return floatArraySet.joinToString((i2 & 1) != 0 ? ", " : charSequence, (i2 & 2) != 0 ? "" : charSequence2, (i2 & 4) != 0 ? "" : charSequence3, (i2 & 8) != 0 ? -1 : i, (i2 & 16) != 0 ? "..." : charSequence4);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatArraySet)) {
            return false;
        }
        FloatArraySet floatArraySet = (FloatArraySet) other;
        // Two sets count as equal only when growthLeft matches and every element of this set is
        // found in the other; size is not compared.
        if (floatArraySet.growthLeft != this.growthLeft) {
            return false;
        }
        float[] fArr = this.slots;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length < 0) {
            return true;
        }
        int i = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i2 = 8 - ((~(i - length)) >>> 31);
                for (int i3 = 0; i3 < i2; i3++) {
                    if ((j & 255) < 128 && !floatArraySet.contains(fArr[(i << 3) + i3])) {
                        return false;
                    }
                    j >>= 8;
                }
                if (i2 != 8) {
                    return true;
                }
            }
            if (i == length) {
                return true;
            }
            i++;
        }
    }

    public int hashCode() {
        float[] fArr = this.slots;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length < 0) {
            return 0;
        }
        int i = 0;
        int i2 = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i3 = 8 - ((~(i - length)) >>> 31);
                for (int i4 = 0; i4 < i3; i4++) {
                    if ((j & 255) < 128) {
                        // Adds the hash of each occupied slot, so the sum does not depend on slot
                        // order and equal contents laid out differently give the same value.
                        i2 += Float.hashCode(fArr[(i << 3) + i4]);
                    }
                    j >>= 8;
                }
                if (i3 != 8) {
                    return i2;
                }
            }
            if (i == length) {
                return i2;
            }
            i++;
        }
    }

    public String toString() {
        // 25 is 1 + 8 + 16, so separator, limit and truncated take their defaults (", ", -1,
        // "...") while "[" and "]" are passed; a set of 1.0 and 2.5 prints as [1.0, 2.5] in slot
        // order.
        return joinToString$default(this, null, "[", "]", 0, null, 25, null);
    }
}
