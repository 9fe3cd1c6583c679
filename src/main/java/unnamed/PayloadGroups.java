/*
 * Holds three lists of ProximityZone; the getters return exactly the references passed to the
 * constructor, with no copy or null check.
 */
package unnamed;

import java.util.List;

public class PayloadGroups {

    private List<ProximityZone> third;
    private List<ProximityZone> first;
    private List<ProximityZone> second;

    /**
     * The argument order is first, second, third, independent of the order in which the fields are
     * declared.
     */
    public PayloadGroups(List<ProximityZone> first,
                         List<ProximityZone> second,
                         List<ProximityZone> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public List<ProximityZone> getThird() {
        return third;
    }

    public List<ProximityZone> getFirst() {
        return first;
    }

    public List<ProximityZone> getSecond() {
        return second;
    }
}
