/*
 * Extends BaseView with clear, refresh and enabled-state callbacks.
 */
package unnamed;

public interface Listener2 extends BaseView {
    void onClear();
    void onRefresh();
    void setEnabled(boolean enabled);
}
