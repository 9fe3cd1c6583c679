/*
 * Maps an integer enrollment state code to a newly built step object, passing each step the shared
 * application and the enrollment executor given at construction. createTask is a plain switch, so
 * every call builds a fresh instance. A few steps also receive the AppComponent singleton, its
 * services, or a wrapper or client built around the application. Any code without a case is logged
 * and yields null. getStatusNames hands back the name table kept in EnrollmentStatus.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;

public class EnrollmentFactory implements StatusDescriber {
   /**
    * Log tag passed to FileLogger when an unknown state code arrives.
    */
   private static final String TAG = "lx1";
   private final ControlApplication application;
   /**
    * Named context but holds the EnrollmentExecutor; every step built below receives this same
    * instance as its second argument.
    */
   private final EnrollmentExecutor context;

   public EnrollmentFactory(ControlApplication application, EnrollmentExecutor enrollmentExecutor) {
      this.application = application;
      this.context = enrollmentExecutor;
   }

   @Override
   public EnrollmentStep createTask(int requestCode) {
      // Codes are sparse: for example 20 and 30 have cases but 25 does not, so 25 reaches the
      // default branch and createTask returns null.
      switch (requestCode) {
         // -1 is the only negative code handled.
         case -1:
            return new TimedActionTask(this.application, this.context);
         case 1:
            // Cases 1, 2, 70, 90 and 520 also receive the AppComponent singleton itself, looked up
            // on each call rather than stored in a field.
            return new AnalyseDataAvailabilityExecutor(this.application, this.context, AppComponent.getInstance());
         case 2:
            return new AmapiSetupActionWaitExecutor(this.application, this.context, AppComponent.getInstance());
         case 10:
            return new EnrollmentInstructionHandler(this.application, this.context);
         case 15:
            return new EnrollmentState15Step(this.application, this.context);
         case 20:
            return new MaasCentralTask(this.application, this.context);
         case 30:
            return new BrandingDownloadExecutor(this.application, this.context);
         case 31:
            return new PoCertDownloadExecutor(this.application, this.context);
         case 32:
            return new IntervalTaskSixty(this.application, this.context);
         case 35:
            return new ZeroTouchInitiateExecutor(this.application, this.context);
         case 40:
            return new GetAuthTypeExecutor(this.application, this.context);
         case 45:
            return new AmapiShowSettingsExecutor(this.application, this.context);
         case 50:
            return new EnrollmentState50Step(this.application, this.context);
         case 60:
            return new DeviceIdStep(this.application, this.context);
         case 65:
            return new DeviceNamePromptHandler(this.application, this.context);
         case 70:
            return new MaasAuthenticationTask(this.application, this.context, AppComponent.getInstance());
         case 75:
            // Only this step gets a ControlApplicationWrapper, built new on each call around the
            // same application.
            return new EnrollmentState75Step(this.application, this.context, new ControlApplicationWrapper(this.application));
         case 77:
            // Cases 77 and 80 take the services object from AppComponent instead of the component
            // itself.
            return new CctEnrollmentHandler(this.application, this.context, AppComponent.getInstance().getServices());
         case 80:
            return new EnrollmentAuthState(this.application, this.context, AppComponent.getInstance().getServices());
         case 90:
            return new RegistrationParamsTask(this.application, this.context, AppComponent.getInstance());
         case 120:
            return new EnrollmentState120Step(this.application, this.context);
         case 130:
            return new EnrollmentState130Step(this.application, this.context);
         case 140:
            return new RegistrationTask(this.application, this.context);
         case 150:
            return new DeviceAuthEnrollmentStep(this.application, this.context);
         case 160:
            return new FcmRegistrationTask(this.application, this.context);
         case 170:
            return new PersonaPolicyDownloadJob(this.application, this.context);
         case 190:
            return new AdminAccessEnrollmentStep(this.application, this.context);
         case 200:
            return new EnrollmentState200Step(this.application, this.context);
         case 210:
            return new KpeEnrollmentTask(this.application, this.context);
         case 220:
            return new EnrollmentOemAppStep(this.application, this.context);
         case 300:
            return new EnrollmentState300Step(this.application, this.context);
         case 305:
            return new CreateNotificationChannelTask(this.application, this.context);
         case 310:
            return new ManagedConfigurationsEnrollment(this.application, this.context);
         case 320:
            return new RealTimeAttestationStep(this.application, this.context);
         case 350:
            return new AfwEnvironmentStep(this.application, this.context);
         case 351:
            return new ReportingSyncTask(this.application, this.context);
         case 360:
            return new EnrollmentState360Step(this.application, this.context);
         case 370:
            return new GoogleAccountStep(this.application, this.context);
         case 380:
            return new VerifyGoogleUserExecutor(this.application, this.context);
         case 390:
            return new ConfigureGoogleUserExecutor(this.application, this.context);
         case 400:
            return new CreateGoogleUserExecutor(this.application, this.context);
         case 410:
            return new GSuiteAccountSetup(this.application, this.context);
         case 450:
            return new EnrollmentState450Step(this.application, this.context);
         case 460:
            return new EnrollmentState460Step(this.application, this.context);
         case 500:
            return new SelectiveWipeState(this.application, this.context);
         case 510:
            return new ReportingCompletionTask(this.application, this.context);
         case 520:
            return new EnrollmentFinishTask(this.application, this.context, AppComponent.getInstance());
         case 600:
            return new BulkChoiceFlowStep(this.application, this.context);
         case 605:
            return new TimeoutConfig(this.application, this.context);
         case 610:
            return new BulkWifiConfigurator(this.application, this.context);
         case 620:
            // This step takes two extras: the AppComponent singleton and a new CertServiceClient
            // built from the application.
            return new BulkAutoSignInTask(this.application, this.context, AppComponent.getInstance(), new CertServiceClient(this.application));
         case 700:
            return new EnrollmentState700Step(this.application, this.context);
         case 1000:
            return new EnrollmentCompletionStep(this.application, this.context);
         case 2000:
            return new EnrollmentErrorExecutor(this.application, this.context);
         case 3000:
            return new EnrollmentRemovalTask(this.application, this.context);
         case 4000:
            return new EnrollmentState4000Step(this.application, this.context);
         case 5000:
            return new UninstallPersonalAppActivityHelper(this.application, this.context);
         default:
            // Unknown codes are logged, not thrown, so every caller of createTask must handle a
            // null result.
            FileLogger.logErrorMessages(TAG, "Invalid enrollment next state " + requestCode);

            return null;
      }
   }

   @Override
   public HashMap<Integer, String> getStatusNames() {
      // Returns the EnrollmentStatus map reference directly, not a copy, so changes made through
      // the result are seen by every other reader of STATE_NAMES.
      return EnrollmentStatus.STATE_NAMES;
   }

   @Override
   public String toString() {
      // Always yields the fixed text "EnrollmentFactory []"; no field values appear in it.
      StringBuilder builder = new StringBuilder();
      builder.append("EnrollmentFactory []");
      return builder.toString();
   }
}
