/*
 * Receives an integer feature ID, either alone or with a detail string.
 */
package unnamed;

public interface StatusListener {
    void onCode(int featureID);

    void onCodeWithMessage(int featureID, String details);
}
