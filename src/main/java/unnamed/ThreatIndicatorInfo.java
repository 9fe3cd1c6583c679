/*
 * Holds a threat-detection item's name, version, description and set of indicator types, assigned
 * once through the constructor into final fields and read through getters.
 */
package unnamed;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;

import java.util.Set;

public class ThreatIndicatorInfo implements SecurityStatusItem {

    private final String name;

    private final String version;

    private final String description;

    /**
     * Keeps the caller's set reference as given; getIndicators returns that same set object.
     */
    private final Set<MTDIndicatorType> indicators;

    public ThreatIndicatorInfo(String name, String version,
                               String description, Set<MTDIndicatorType> indicators) {
        // Only Object's constructor runs here, since the class implements an interface and extends
        // nothing.
        super();
        this.name = name;
        this.version = version;
        this.description = description;
        this.indicators = indicators;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public Set<MTDIndicatorType> getIndicators() {
        return indicators;
    }

    public String getDescription() {
        return description;
    }
}
