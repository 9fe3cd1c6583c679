/*
 * Frames values in an Android Parcel as numbered fields and finds them again by number. A write
 * starts with w, which closes the previous field through a, reserves an int size slot and writes
 * the field id. A later a or w fills that slot with the distance to the current position. A read
 * calls m first, which walks the size-and-id headers from offset j until it reaches the requested
 * id, and then uses the plain read methods. Sub-parcels made by b share the same Parcel but cover
 * a narrower range.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import unnamed.ev;

class b_2 extends a_2 {

    // start offset of this parcel's data
    private final int f;
    // indentation prefix handed down to sub-parcels
    private final String h;
    /**
     * Shared with every sub-parcel made by b, so all of them read and write through one data
     * position.
     */
    private final Parcel e;
    // end offset of this parcel's data
    private final int g;
    // field id -> offset of the field's size slot
    private final SparseIntArray d = new SparseIntArray();
    // id of the field currently being written
    private int i = -1;
    // id of the field last read while seeking
    private int k = -1;
    // current read offset while seeking
    private int j;

    @Override
    public void A(byte[] bytes) {
        // A null array is written as length -1, which i turns back into null; otherwise this
        // length comes before the Parcel's own array encoding.
        if (bytes != null) {
            e.writeInt(bytes.length);
            e.writeByteArray(bytes);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    protected void C(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, this.e, 0);
    }

    @Override
    public void E(int v) {
        e.writeInt(v);
    }

    @Override
    public void G(Parcelable p) {
        e.writeParcelable(p, 0);
    }

    @Override
    public void I(String val) {
        e.writeString(val);
    }

    @Override
    public void a() {
        int i = this.i;
        if (i >= 0) {
            // go back and store the finished field's size in its slot
            i = this.d.get(i);
            int j = this.e.dataPosition();
            this.e.setDataPosition(i);
            this.e.writeInt(j - i);
            this.e.setDataPosition(j);
        }
    }

    @Override
    protected a_2 b() {
        // Before any field has been sought, j still equals f and the child reads to this parcel's
        // end; otherwise the child stops at the end of the field last sought.
        return new b_2(e, e.dataPosition(), b_2.this.j == b_2.this.f ? b_2.this.g : j, h + "  ", a, b, c);
    }

    private b_2(Parcel parcel, int position, int endPosition, String prefix, ev<String, Method> rMethods, ev<String, Method> wMethods, ev<String, Class> clsMethods) {
        super(rMethods, wMethods, clsMethods);
        this.e = parcel;
        f = position;
        this.g = endPosition;
        // Seeking begins at the start of this parcel's range.
        j = f;
        this.h = prefix;
    }

    b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ev<String, Method>(), new ev<String, Method>(), new ev<String, Class>());
    }

    @Override
    public boolean g() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] i() {
        int len = e.readInt();
        if (len < 0) {
            return null;
        }

        byte data[] = new byte[len];
        e.readByteArray(data);

        return data;
    }

    @Override
    protected CharSequence k() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean m(int val) {
        // Each step reads one header at j and moves j on by its size, so k names the field whose
        // value lies just past that header.
        while (j < g) {
            if (k == val) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(val)) > 0) {
                return false;
            } else {
                e.setDataPosition(j);
                int i = e.readInt();
                k = e.readInt();

                j += i;
            }
        }
        return k == val;
    }

    @Override
    public int o() {
        return e.readInt();
    }

    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends Parcelable> T q() {
        return e.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String s() {
        return e.readString();
    }

    @Override
    public void w(int index) {
        a();
        i = index;
        d.put(index, e.dataPosition());
        // Placeholder size, overwritten by a once the field is finished.
        E(0);
        E(index);
    }

    @Override
    public void y(boolean val) {
        // g reads any nonzero int back as true.
        e.writeInt(val ? 1 : 0);
    }
}
