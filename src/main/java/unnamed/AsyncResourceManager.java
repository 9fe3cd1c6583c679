/*
 * Runs web service requests in the background on one worker thread and hands each result to a
 * registry under a ticket that the caller gets back at once. Each submit method creates a fresh
 * Ticket, queues a task and records its Future so cancel can find it later. The task reports
 * IN_PROGRESS, calls one of three handler methods, wraps the returned value or the thrown
 * exception in a ResourceResult, registers that result under the ticket, then reports FINISHED. A
 * handler failure therefore still produces a registered result, while a failure during
 * registration is only logged.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncResourceManager {

  protected static final String TAG = AsyncResourceManager.class.getSimpleName();

  private AuditingClient resourceHandler = null;

  private StatusReporter statusReporter = null;

  /**
   * A single thread runs tasks one at a time in submission order, so a slow request delays every
   * later one.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * Maps each issued ticket to its task's Future; every submit method adds an entry right after
   * queuing the task.
   */
  private final Map<Ticket, Future> pendingFutures = new HashMap<Ticket, Future>();

  private ClientRegistry responseSender;

  public AsyncResourceManager(AuditingClient cv, StatusReporter statusReporter,
          ClientRegistry responseSender) {
    resourceHandler = cv;
    this.statusReporter = statusReporter;
    this.responseSender = responseSender;
  }

    /**
     * Both branches store the exception on the result; they differ only in the log message, which
     * sets IOExceptions apart from every other exception.
     */
    private void setError(ResourceResult rm, Exception ex) {

        if (ex instanceof IOException) {
            FileLogger.logErrorWithDetails(TAG, ex, "Resource IO exception");
            rm.setException(ex);
        } else {
            FileLogger.logErrorWithDetails(TAG, ex, "Resource unexpected exception");
            rm.setException(ex);
        }

  }

  /**
   * Returns false for a ticket this manager never issued; otherwise cancel(true) returns false
   * once the task has completed or been cancelled, and interrupts the thread if the task is
   * already running.
   */
  public boolean cancel(Ticket guid) {
    Future f = pendingFutures.get(guid);
    if (f == null) {
      return false;
    }

    return f.cancel(true);
  }

  public <T extends WebServiceRequest> Ticket submit(final T v) {
      return submitWithOptions(v, null);
  }

    /**
     * A null queryCondition is passed unchanged to authenticateWith, which is how submit uses this
     * method.
     */
    public <T extends WebServiceRequest> Ticket submitWithOptions(final T request, final QueryCondition queryCondition) {

        final Ticket ticket = new Ticket();
        Runnable resourceTask = new Runnable() {

            @Override
            public void run() {

                statusReporter.updateStatus(ticket, OperationStatus.IN_PROGRESS);

                ResourceResult rm = new ResourceResult<>();
                try {
                    rm.setResource(resourceHandler.authenticateWith(request, queryCondition));
                } catch (Exception ex) {
                    setError(rm, ex);
                }

                // FINISHED is reported only after the result is registered; if register throws,
                // FINISHED is never reported and the error is only logged.
                try {
                    responseSender.register(ticket, rm);
                    statusReporter.updateStatus(ticket, OperationStatus.FINISHED);
                } catch (Exception ex) {
                    String reqName = (request == null) ? "NULL" : request.getClass().getSimpleName();
                    FileLogger.logErrorWithDetails(TAG, ex, "Exception while posting WS response " + reqName);
                }
            }
        };

        Future f = executor.submit(resourceTask);
        // The Future is stored after submit returns, so the task may already be running or done by
        // the time its ticket can be cancelled.
        pendingFutures.put(ticket, f);

        return ticket;
    }

  /**
   * Same task shape as submitWithOptions, but the handler's authenticate is called with the
   * request alone.
   */
  public <T extends WebServiceRequest> Ticket submitQuery(final T request) {

    final Ticket guid = new Ticket();
    Runnable resourceTask = new Runnable() { 

      @Override
      public void run() {
  
        statusReporter.updateStatus(guid, OperationStatus.IN_PROGRESS);

        ResourceResult rm = new ResourceResult<>();
        try { 
          rm.setResource(resourceHandler.authenticate(request));
        } catch (Exception ex) { 
          setError(rm, ex);
        } 

        try { 
          responseSender.register(guid, rm);
          statusReporter.updateStatus(guid, OperationStatus.FINISHED);
        } catch (Exception ex) { 
          FileLogger.logErrorWithDetails(TAG, ex, "Exception while posting WS response");
        } 
      }  
    };

    Future f = executor.submit(resourceTask);
    pendingFutures.put(guid, f);

    return guid;
  }

  /**
   * Same task shape again, calling the handler's verify instead.
   */
  public <T extends WebServiceRequest> Ticket submitUpdate(final T request) { 

    final Ticket guid = new Ticket();
    Runnable resourceTask = new Runnable() { 

      @Override
      public void run() {
  
        statusReporter.updateStatus(guid, OperationStatus.IN_PROGRESS);

        ResourceResult rm = new ResourceResult<>();
        try { 
          rm.setResource(resourceHandler.verify(request));
        } catch (Exception ex) { 
          setError(rm, ex);
        } 

        try { 
          responseSender.register(guid, rm);
          statusReporter.updateStatus(guid, OperationStatus.FINISHED);
        } catch (Exception ex) { 
          FileLogger.logErrorWithDetails(TAG, ex, "Exception while posting WS response");
        } 
      }  
    };

    Future f = executor.submit(resourceTask);
    pendingFutures.put(guid, f);

    return guid;
  }

}
