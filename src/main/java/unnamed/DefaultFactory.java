/*
 * Builder whose build returns a new DefaultSession, constructed with a null argument, on each
 * call.
 */
package unnamed;

final class DefaultFactory extends Sessions.Session.SessionBuilder {
    @Override
    public final Sessions.Session build() {
        return new DefaultSession(null);
    }
}
