/*
 * Base for tasks whose timeout comes from the compliance settings, multiplied by 1000, and which
 * keep a ControlApplication that subclasses reach through getControlApplication.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Abstract class for tasks that adhere to a timeout interval
 */
public abstract class AbstractTimedTask extends BaseTask {

    private final transient ControlApplication controlApplication;

    public AbstractTimedTask(ControlApplication controlApplication, AppComponent eventBus) {
        super(eventBus);
        this.controlApplication = controlApplication;
    }

    /**
     * With no settings loaded the timeout is 0, and a stored value of 30 gives 30000.
     */
    @Override
    public final long getTimeout() {
        ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
        return complianceSettings != null ? complianceSettings.getTimeout() * 1000 : 0;
    }

    protected final ControlApplication getControlApplication() {
        return controlApplication;
    }
}
