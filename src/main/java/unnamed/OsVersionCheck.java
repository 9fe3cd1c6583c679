package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class OsVersionCheck extends BaseTask4 {
    private final ActiveStateProvider wrapper;
    /**
     * Stays 320 until execute() sets it.
     */
    private int mVersionCode = 320;

    public OsVersionCheck(ControlApplication controlApplication, SharedDeviceFlow policyQueueManager, ActiveStateProvider activeStateProvider) {
        super(controlApplication, policyQueueManager);
        this.wrapper = activeStateProvider;
    }

    @Override // unnamed.BaseTask4
    public ExecutorResultCode execute() {
        // 316 when the wrapper is active, otherwise 320. Success and failure both lead to that state.
        this.mVersionCode = this.wrapper.isActive() ? 316 : 320;
        return ExecutorResultCode.SUCCESS;
    }

    @Override // unnamed.BaseTask4
    public int getFailureState() {
        return this.mVersionCode;
    }

    @Override // unnamed.BaseTask4
    public int getNextState() {
        return this.mVersionCode;
    }
}
