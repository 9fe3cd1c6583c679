/*
 * Maps any params to a new DefaultAuthChallenge and never reads params.
 */
package unnamed;

public class SessionFactory implements IntentMapper {

    @Override
    public AuthChallenge2 map(ConfigurableParams params) {
        return new DefaultAuthChallenge();
    }

}
