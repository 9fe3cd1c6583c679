/*
 * Abstract base holding the registry and device info passed in, plus the PolicyEnforcer fetched
 * from InstanceHolder's manager at construction.
 */
package unnamed;

public abstract class BaseComponent
{

    protected PolicyRegistry host;

    protected DeviceInfo settings;

    protected PolicyEnforcer store;
    public BaseComponent(PolicyRegistry host, DeviceInfo settings)
    {
        this.host = host;
        this.settings = settings;
        this.store=InstanceHolder.getInstance().getManager().getPolicyEnforcer();
    }
    public abstract void initialize();
}
