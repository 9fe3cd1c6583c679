/*
 * Declares two callbacks, each given a Lifecycle: one for start and one for finish.
 */
package unnamed;

public interface TicketCallback {

    public void onStarted(Lifecycle lifecycle);

    public void onFinished(Lifecycle lifecycle);
}
