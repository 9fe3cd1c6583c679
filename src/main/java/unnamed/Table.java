package unnamed;

import java.nio.ByteBuffer;

public class Table {
    protected int pos;
    protected ByteBuffer bb;
    // Memoize a few values to reduce ByteBuffer.get() calls.
    private int bbPos; // The vtable position is (this.pos - offset).
    private int vtableLength;

    SharedInstanceHolder utf8 = SharedInstanceHolder.getInstance();

    /**
     * Follows a relative offset stored at off: the result is off plus the signed int found there.
     */
    protected int indirect(int off) {
        return off + this.bb.getInt(off);
    }

    /**
     * Returns 0 when the slot lies beyond this table's vtable, so callers must treat 0 as an
     * absent field.
     */
    protected int offset(int vtableOffset) {
        if (vtableOffset < this.vtableLength) {
            return this.bb.getShort(this.bbPos + vtableOffset);
        }
        return 0;
    }

    protected void reset(int pos, ByteBuffer bb) {
        this.bb = bb;
        if (bb != null) {
            this.pos = pos;
            // The int at pos is subtracted, so a positive value places the vtable before the
            // table.
            this.bbPos = pos - bb.getInt(pos);
            this.vtableLength = this.bb.getShort(this.bbPos);
        } else {
            this.pos = 0;
            this.bbPos = 0;
            this.vtableLength = 0;
        }
    }

    /**
     * Get the absolute position of the start of the vector (i.e., the first
     * element).
     */
    protected int vector(int offset) {
        offset += this.pos;
        offset += this.bb.getInt(offset);
        return offset + 4;  // data starts after the length
    }

    /**
     * Get the length of a vector whose offset is stored at "offset" in this object.
     */
    protected int vectorLength(int offset) {
        // The element count is the int at the target of the stored offset, the same spot vector
        // skips over.
        offset += this.pos;
        offset += this.bb.getInt(offset);
        return this.bb.getInt(offset);
    }
}
