/*
 * Runs vendor-specific device actions by choosing a handler for the OEM type, Zebra or Bluebird,
 * and passing it the action name and parameters. executeAction, getHandlerVersion and
 * isActionSupported each build a new handler on every call, and Zebra submit XML goes straight to
 * a Zebra handler.
 */
package unnamed;

import java.util.Map;

public class OemActions {
   private static final String TAG = "c0";

   /**
    * An unknown type and any exception thrown inside the try both come back as a
    * successWithMessage result carrying explanatory text, so exceptions are logged here rather
    * than rethrown.
    */
   public static OemActionResult executeAction(String action, Map<String, String> params, OemType oemType) {
      try {
         FileLogger.logInfoMessages(TAG, "Executing OEM Action ", action);
         HeaderSet request = new HeaderSet(action, params);
         CertRatioSource handler = resolveHandler(oemType);
         if (handler != null) {
            return handler.resolve(request);
         }

         FileLogger.logInfoMessages(TAG, "Unknown OEM Type");
         String message = "Unknown OEM Type to execute the action";
         return OemActionResult.successWithMessage(message);
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Exception while executing the action");
         String message = "Internal configuration issue within the action";
         return OemActionResult.successWithMessage(message);
      }
   }

   public static OemActionResult handleZebraSubmit(String xml) {
      FileLogger.logInfoMessages(TAG, "Handling custom Action for Zebra submit XML");
      return (new ZebraActionHandler(AppContext.getInstance())).handleSubmitXml(xml);
   }

   /**
    * Null, or any type other than ZEBRA or BLUEBIRD, yields null; BLUEBIRD is served by
    * ZebraFileActionHandler.
    */
   private static CertRatioSource resolveHandler(OemType oemType) {
      if (oemType == null) {
         return null;
      } else {
         AppContext context = AppContext.getInstance();
         Object handler;
         if (oemType == OemType.ZEBRA) {
            handler = new ZebraActionHandler(context);
         } else {
            if (oemType != OemType.BLUEBIRD) {
               return null;
            }

            ZebraFileActionHandler bluebirdHandler = new ZebraFileActionHandler(context);
            handler = bluebirdHandler;
         }

         return (CertRatioSource)handler;
      }
   }

   /**
    * -1.0 is returned when no handler exists for the type.
    */
   public static double getHandlerVersion(OemType oemType) {
      CertRatioSource handler = resolveHandler(oemType);
      double version;
      if (handler != null) {
         version = handler.getRatio();
      } else {
         version = -1.0;
      }

      return version;
   }

   /**
    * An unsupported type is logged and reported as false rather than throwing.
    */
   public static boolean isActionSupported(String action, OemType oemType) {
      CertRatioSource handler = resolveHandler(oemType);
      boolean supported;
      if (handler != null) {
         supported = handler.isValid(action);
      } else {
         FileLogger.logErrorMessages(TAG, "Action ", action, " is not supported for " + oemType);
         supported = false;
      }

      return supported;
   }
}
