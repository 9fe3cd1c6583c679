/*
 * A control check that reports status 50 and returns success, first refreshing the status manager
 * when ControlUtils requires a check.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ServerCheckJob extends BaseControlCheck {
   public ServerCheckJob(ControlApplication controlApp) {
      super(controlApp);
   }

   @Override
   public int getStatus() {
      return 50;
   }

   @Override
   public CheckResult getResult() {
      if(ControlUtils.isCheckRequired()) {
         this.getApplication().getStatusManager().refreshStatus();
      }

      return CheckResult.SUCCESS;
   }
}
