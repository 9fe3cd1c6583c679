/*
 * Defines request processors: submit runs process with a null callback, and subclasses implement
 * process and cancel.
 */
package unnamed;

public abstract class AbstractProcessor<I> {
    public abstract void process(I request, ResultCallback callback);
    public void submit(I request) {
        process(request, null);
    }
    public abstract void cancel();
}
