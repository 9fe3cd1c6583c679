/*
 * Declares a single no-argument action with no result, invoked through run().
 */
package unnamed;

public interface Callback4
{
    void run();
}
