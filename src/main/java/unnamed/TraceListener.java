/*
 * Callback interface for trace events. Every method receives a ticks value, and some also carry a
 * delta, a sample type and length, an exception, or a count with details.
 */
package unnamed;

public interface TraceListener {

  void onInterval(long ticks, long delta);

  void onBegin(long ticks);

  void onFinish(long ticks);

  void onOpen(long ticks);

  void onRecordSample(long ticks, long type, long length);

  void onError(long ticks, Exception error);

  void onDetails(long ticks, int count, String details);

  void onFrame(long ticks);

  void onNext(long ticks);

  void onStop2(long ticks);

  void onWait(long ticks);

  void onExit(long ticks);

  void onYield(long ticks);
}
