/*
 * FlowCollectorWrapper subclass that only passes an OutputSink2 to its superclass.
 */
package unnamed;

class DelegatingTask extends FilteringOutputStream {
    public DelegatingTask(OutputSink2<?> output) {
        super(output);
    }
}
