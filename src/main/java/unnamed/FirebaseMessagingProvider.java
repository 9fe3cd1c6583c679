/*
 * Holds a FirebaseMessaging instance in a public final field and adds no methods of its own to
 * MessagingListener.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingProvider implements MessagingListener {

    public final FirebaseMessaging messaging;

    public FirebaseMessagingProvider(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
    
}
