/*
 * Deprecated subclass that passes the attempts count straight to InvalidPinException.
 */
package unnamed;

@Deprecated
public class LegacyBase2 extends InvalidPinException {
    public LegacyBase2(int numAttemptsLeft) {
        super(numAttemptsLeft);
    }
}
