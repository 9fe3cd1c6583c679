/*
 * Binds a client and a SafetyNet request so that accept can later run the request on a service
 * with a TaskCallback. accept casts target to ServiceHolder and completion to TaskCompletion, so
 * arguments of other types fail with ClassCastException.
 */
package unnamed;

public final class RequestDispatcher implements PairConsumer {
   public final ClientApi client;
   public final SafetyNetRequest request;

   public RequestDispatcher(ClientApi client, SafetyNetRequest request) {
      this.client = client;
      this.request = request;
   }

   @Override
   public final void accept(Object target, Object completion) {
      SafetyNetRequest request = this.request;
      ClientApi client = this.client;
      ((ServiceInterface)((ServiceHolder)target).getService()).execute(new TaskCallback(client, (TaskCompletion) completion), request);
   }
}
