/*
 * Casts an untyped object to OutcomeReceiver, throwing ClassCastException when it is not one.
 */
package unnamed;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCaster {
    public static OutcomeReceiver asOutcomeReceiver(final Object r) {
        return (OutcomeReceiver) r;
    }
}
