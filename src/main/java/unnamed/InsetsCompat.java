/*
 * Four edge insets held in final fields, converting to and from the platform Insets type and from
 * Rect. Apart from EMPTY, instances come only from create, which returns the shared EMPTY for
 * all-zero values. Equality is by value.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class InsetsCompat {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    private InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value per edge; for example, (10,0,5,0) and (4,8,5,0) give (10,8,5,0), and
     * two empty insets return EMPTY.
     */
    public static InsetsCompat union(InsetsCompat first, InsetsCompat second) {
        return create(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static InsetsCompat create(int left, int top, int right, int bottom) {
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? EMPTY : new InsetsCompat(left, top, right, bottom);
    }

    public static InsetsCompat fromRect(Rect rect) {
        // Uses the rect's four fields directly as edge sizes, so right and bottom are taken as
        // they are, not as coordinates to subtract.
        return create(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static InsetsCompat fromInsets(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return InsetsFactory.of(this.left, this.top, this.right, this.bottom);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) obj;
        if (this.bottom != insetsCompat.bottom || this.left != insetsCompat.left || this.right != insetsCompat.right || this.top != insetsCompat.top) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31-multiplier hash over left, top, right and bottom in that order; EMPTY hashes to 0.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }

    static class InsetsFactory {
        static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
