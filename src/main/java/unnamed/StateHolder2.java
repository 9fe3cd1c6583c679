/*
 * Holder that also exposes its current HolderState.
 */
package unnamed;

public interface StateHolder2 extends BaseHolder {
    HolderState getState();
}
