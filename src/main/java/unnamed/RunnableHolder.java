/*
 * A mutable holder whose public task field any code holding the instance can set or read.
 */
package unnamed;

public final class RunnableHolder {

    public Runnable task;
}
