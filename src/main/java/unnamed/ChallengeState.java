/*
 * Declares five challenge states: unchallenged, challenged, handshake, failure, success.
 */
package unnamed;

public enum ChallengeState {
    UNCHALLENGED,
    CHALLENGED,
    HANDSHAKE,
    FAILURE,
    SUCCESS
}
