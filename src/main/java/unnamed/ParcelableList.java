/*
 * Wraps a non-null list so it can be written to a Parcel as field 1 inside a header block, and
 * compares wrappers by which items they hold rather than by order.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.List;

/**
 * Parcelable that wraps an existing list.
 */
public final class ParcelableList extends AbstractParcelable {

    private final List items;

    /**
     * @param items must not be {@code null}
     */
    public ParcelableList(List items) {
        this.items = Preconditions4.checkNotNull(items);
    }

    public static final Parcelable.Creator<ParcelableList> CREATOR =
            new ParcelableListCreator();

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParcelableList)) {
            return false;
        }

        ParcelableList that = (ParcelableList) other;
        // Checking containsAll both ways makes equality ignore order and duplicates, so [a, b, a]
        // equals [b, a].
        return this.items.containsAll(that.items)
                && that.items.containsAll(this.items);
    }

    @Override
    public int hashCode() {
        // Hashing a set built from the items keeps hashCode consistent with that order- and
        // duplicate-insensitive equals.
        return Objects.hashCode(new HashSet(items));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginHeader(out);

        ParcelWriter.writeParcelableList(out, 1, this.items, false);

        ParcelWriter.endHeader(out, startPos);
    }
}
