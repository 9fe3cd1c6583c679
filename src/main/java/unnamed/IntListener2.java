/*
 * Callback that receives a single int value when it changes.
 */
package unnamed;

public interface IntListener2 {

    void onValueChanged(int value);
}
