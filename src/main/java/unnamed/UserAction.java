/*
 * Enumerates four user-facing actions: showing users, adding a user, signing in and cancelling.
 */
package unnamed;

public enum UserAction {
    SHOW_USERS,
    ADD_USER,
    SIGN_IN,
    CANCEL
}
