/*
 * Checked exception carrying only a message, passed to Exception's constructor.
 */
package unnamed;

public class PolicyException2 extends Exception {

    public PolicyException2(String message) {
        super(message);
    }

}
