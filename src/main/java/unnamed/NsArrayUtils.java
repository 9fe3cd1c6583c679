/*
 * Converts a PolicyItem that must be a ValueArray of DecodedText elements into plain Java strings.
 * Each value is trimmed, and values that are blank after trimming are dropped. A non-array input,
 * or any non-text element, throws IllegalArgumentException, even if earlier elements were valid.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NsArrayUtils {
  /**
   * Requires a ValueArray whose elements are all DecodedText, or throws
   * IllegalArgumentException. Values are trimmed, blank ones dropped, order kept.
   */
  public static List<String> toStringList(PolicyItem nsArray) {

    List<String> stringList = new ArrayList();
    if (!(nsArray instanceof ValueArray)) {
      throw new IllegalArgumentException("NSArray expected, found: " + nsArray);
    }

    for (PolicyItem nsObj : ((ValueArray) nsArray).getElements()) {
      if (!(nsObj instanceof DecodedText)) {
        throw new IllegalArgumentException("NSString expected, found : " + nsObj);
      }
      DecodedText nsString = (DecodedText) nsObj;
      if (!TextUtils.isEmpty(nsString.getValue().trim())) {
        stringList.add(nsString.getValue().trim());
      }
    }
    return stringList;
  }

  /**
   * Uses the same checks and trimming as toStringList but collects into a HashSet, so order is
   * lost and duplicates merge: elements " a ", "" and "a" give the list [a, a] but the set {a}.
   */
  public static Set<String> toStringSet(PolicyItem nsArray) {

    Set<String> stringSet = new HashSet();
    if (!(nsArray instanceof ValueArray)) {
      throw new IllegalArgumentException("NSArray expected, found: " + nsArray);
    }

    for (PolicyItem nsObj : ((ValueArray) nsArray).getElements()) {
      if (!(nsObj instanceof DecodedText)) {
        throw new IllegalArgumentException("NSString expected, found : " + nsObj);
      }
      DecodedText nsString = (DecodedText) nsObj;
      if (!TextUtils.isEmpty(nsString.getValue().trim())) {
        stringSet.add(nsString.getValue().trim());
      }
    }
    return stringSet;
  }
}
