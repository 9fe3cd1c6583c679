/*
 * Serializable holder of user identity and sign-in state. Only userId and the signed-in flag have
 * getters, no member here assigns the fields, and toString prints every field.
 */
package unnamed;

import java.io.Serializable;

public class UserSession implements Serializable {

    private String userId;

    private String identificationUser;

    private String clientId;

    private boolean userSignedIn;

    private LoginType authenticatorBased;

    public String getUserId() {
        return userId;
    }


    public boolean isUserSignedIn() {
        return userSignedIn;
    }

    @Override
    public String toString() {
        return "mUserId: " + userId + ", mIdentificationUser: " + identificationUser + ", mClientId: " + clientId + ", mUserSignedIn: "
                + userSignedIn + ", mIsAuthenticatorBased: " + authenticatorBased;
    }
}
