/*
 * A final ApiCallback implementation that declares no members of its own.
 */
package unnamed;

public final class SimpleCallback implements ApiCallback {
}
