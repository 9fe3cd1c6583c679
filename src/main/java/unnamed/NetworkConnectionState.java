/*
 * Maps Android's NetworkInfo.DetailedState to a smaller set of states, each tied to a string
 * resource that serves as its display label. fromDetailedState folds several platform states
 * together and falls back to IDLE for any state it does not list, so it never returns null.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;

public enum NetworkConnectionState
{
   AUTHENTICATING(StringIds2.network_state_authenticating),
   BLOCKED(StringIds2.network_state_blocked),
   CONNECTED(StringIds2.network_state_connected),
   CONNECTING(StringIds2.network_state_connecting),
   DISCONNECTED(StringIds2.network_state_disconnected),
   DISCONNECTING(StringIds2.network_state_disconnecting),
   AUTHENTICATION_ERROR(StringIds2.network_state_auth_error),
   IDLE(StringIds2.network_state_idle),
   SCANNING(StringIds2.network_state_scanning),
   SUSPENDED(StringIds2.network_state_suspended);

   /**
    * String resource id that getLabel resolves through the Context it is given.
    */
   private int labelResId;

   private NetworkConnectionState(int labelResId)
   {
      this.labelResId = labelResId;
   }

   public static NetworkConnectionState fromDetailedState(NetworkInfo.DetailedState networkState)
   {
      NetworkConnectionState result = null;

      switch (networkState)
      {
         case AUTHENTICATING:
            result = AUTHENTICATING;
            break;

         case BLOCKED:
            result = BLOCKED;
            break;

         case CONNECTED:
            result = CONNECTED;
            break;

         // CONNECTING and OBTAINING_IPADDR share one case, and both become CONNECTING.
         case CONNECTING:

         case OBTAINING_IPADDR:
            result = CONNECTING;
            break;

         case DISCONNECTED:
            result = NetworkConnectionState.DISCONNECTED;
            break;

         case DISCONNECTING:
            result = DISCONNECTING;
            break;

         // The platform's FAILED state is reported as AUTHENTICATION_ERROR.
         case FAILED:
            result = AUTHENTICATION_ERROR;
            break;

         case IDLE:
            result = IDLE;
            break;

         case SCANNING:
            result = SCANNING;
            break;

         case SUSPENDED:
            result = SUSPENDED;
            break;

         default:
            break;
      }

      // These two states are compared after the switch rather than used as case labels; each
      // overrides the switch result with CONNECTING.
      if (networkState.equals(NetworkInfo.DetailedState.VERIFYING_POOR_LINK))
      {
         result = CONNECTING;
      }

      if (networkState.equals(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK)) {
          result = CONNECTING;
      }

      // Any state not handled by the switch or the two checks leaves result null and maps to IDLE.
      // A null argument fails earlier, in the switch, with a NullPointerException.
      if (result == null)
      {
         result = IDLE;
      }

      return result;
   }

   public String getLabel(Context ctx)
   {
      return ctx.getString(labelResId);
   }
}
