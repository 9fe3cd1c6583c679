/*
 * Parcelable holder for a list of ParcelableShortPair entries. It writes the list to a parcel as
 * field 1, encodes it as a JSON array of three-value arrays, and compares instances by their
 * contents without regard to order.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UvmEntries extends AbstractParcelable {

  private final List uvmEntries;

  /**
   * Keeps the given list itself, without copying it.
   */
  UvmEntries(List uvmEntries) {
    this.uvmEntries = uvmEntries;
  }

  /** Returns a list of {@link ParcelableShortPair} */
  public List<ParcelableShortPair> getUvmEntries() {
    return uvmEntries;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The list is wrapped in a header so the field can be written as id 1 and its length recorded
    // in endHeader.
    int start = ParcelWriteHelper.beginHeader(dest);
    ParcelWriteHelper.writeParcelableList(dest, 1, getUvmEntries(), false);
    ParcelWriteHelper.endHeader(dest, start);
  }

  public static final Parcelable.Creator<UvmEntries> CREATOR = new ParcelableListCreator();

  /**
   * Encodes each entry as a JSON array of three values.
   */
  public final JSONArray toJson() {
    try {
      JSONArray uvmEntriesObject = new JSONArray();
      // A null list encodes as an empty JSON array.
      if (uvmEntries != null) {
        for (int i = 0; i < uvmEntries.size(); i++) {
          ParcelableShortPair entry = (ParcelableShortPair) uvmEntries.get(i);
          JSONArray jsonUvmEntry = new JSONArray();
          jsonUvmEntry.put((entry.getSecond()));
          jsonUvmEntry.put((entry.getFirst()));
          jsonUvmEntry.put((entry.getSecond()));
          uvmEntriesObject.put(i, jsonUvmEntry);
        }
      }
      return uvmEntriesObject;
    } catch (JSONException e) {
      throw new RuntimeException("Error encoding UvmEntries to JSON object", e);
    }
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof UvmEntries)) {
      return false;
    }
    UvmEntries other = (UvmEntries) object;
    // Two null lists are equal, and one null list differs from any other list. Otherwise
    // containsAll in both directions ignores order and duplicates, so [a, a, b] equals [b, a].
    if (uvmEntries == null && other.uvmEntries == null) {
      return true;
    }
    if (uvmEntries == null || other.uvmEntries == null) {
      return false;
    }
    return uvmEntries.containsAll(other.uvmEntries) && other.uvmEntries.containsAll(uvmEntries);
  }

  @Override
  public int hashCode() {
    // Hashing a HashSet of the entries drops order and duplicates, which keeps it consistent with
    // equals.
    return Objects.hashCode(new HashSet<>(uvmEntries));
  }
}
