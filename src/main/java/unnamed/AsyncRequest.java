/*
 * Contract for a cancellable asynchronous request that reports its result type and hands either a
 * value or an exception to a callback.
 */
package unnamed;

public interface AsyncRequest<T>
{
  void cancel();
  
  void execute();
  
  DataSource3 getPriority();
  
  Class<T> getResultClass();
  
  void enqueue(Priority priority, AsyncRequest.Callback2<? super T> callback2);
  
  public static abstract interface Callback2<T>
  {
    void onFailure(Exception paramException);
    
    void onSuccess(T paramT);
  }
}
