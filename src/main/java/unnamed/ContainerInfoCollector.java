/*
 * Builds an XML device-data record with one property saying whether the container is registered,
 * choosing between two fixed flag values.
 */
package unnamed;

/**
 * Collects container information as device data.
 */
public class ContainerInfoCollector {

    private static final String TAG = "yv0";
    private static final String registeredValue = ObjectUtils2.fromCharCodes(new Integer[]{121, 101, 115});
    private static final String unregisteredValue = ObjectUtils2.fromCharCodes(new Integer[]{110, 111});

    /**
     * Registration is checked on every call, so the XML reflects the state at that moment.
     */
    private String selectFlag() {
        if (ContainerAuthManager.isContainerRegistered()) {
            return registeredValue;
        } else {
            return unregisteredValue;
        }
    }

    public String collectInfo() {
        FileLogger.logDebugMessages(TAG, "Collecting Container Information");
        DeviceData containerInfo2 = new ContainerInfo2();
        containerInfo2.setProperty(ContainerInfo2.containerPrefix, selectFlag());
        return containerInfo2.toXml();
    }

}
