package unnamed;

/**
 * Receives an {@link EventRequest} together with an {@link ErrorCallback}.
 */
interface MessageListener {

  /**
   * Called with the request and a callback for reporting errors.
   */
  void onMessage(EventRequest eventRequest, ErrorCallback errorCallback);
}
