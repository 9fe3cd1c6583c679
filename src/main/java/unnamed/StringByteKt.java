/*
 * Converts between strings and byte arrays using the same Charsets.b in both directions, and
 * throws on a null receiver through Kotlin's parameter checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringByteKt {
    public static final byte[] toUtf8Bytes(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.b);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    public static final String toUtf8String(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        return new String(bArr, Charsets.b);
    }
}
