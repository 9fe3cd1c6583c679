/*
 * Orders PolicyRule objects by name, then by a normalized description, then by type, giving a
 * total order for sorting.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator for sorting cookies
 */
public class CookieComparator implements Serializable, Comparator<PolicyRule> {

    private static final long serialVersionUID = 4466565437490631532L;

    @Override
    public int compare(PolicyRule cookie1, PolicyRule cookie2) {

        // Names are compared case-sensitively, and getName must not return null for either
        // argument or compareTo throws.
        int res = cookie1.getName().compareTo(cookie2.getName());

        if (res == 0) {

            String d1 = cookie1.getDescription();
            String d2 = cookie2.getDescription();

            // A null description sorts as empty. A dotless one gets ".local" appended, so "host"
            // and "HOST.local" tie because the comparison ignores case.
            if (d1 == null) {
                d1 = "";
            } else if (d1.indexOf('.') == -1) {
                d1 += ".local";
            }

            if (d2 == null) {
                d2 = "";
            } else if (d2.indexOf('.') == -1) {
                d2 += ".local";
            }

            res = d1.compareToIgnoreCase(d2);
        }

        if (res == 0) {

            // A null type counts as "/", and types are compared case-sensitively, so a null type
            // and "/" tie.
            String p1 = cookie1.getType();
            String p2 = cookie2.getType();

            if (p1 == null) {
                p1 = "/";
            }
            if (p2 == null) {
                p2 = "/";
            }

            res = p1.compareTo(p2);
        }

        return res;

    }

}
