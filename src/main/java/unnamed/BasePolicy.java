package unnamed;

/**
 * Base of the policy enforcers that read the device's state as {@code deviceInfo}: the same
 * host, device settings and enforcement store as {@link BaseComponent}, under that name.
 */
public abstract class BasePolicy extends BaseComponent {

    protected final DeviceInfo deviceInfo;

    public BasePolicy(PolicyRegistry host, DeviceInfo deviceInfo) {
        super(host, deviceInfo);
        this.deviceInfo = deviceInfo;
    }
}
