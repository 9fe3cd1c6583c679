/*
 * IntentMapper that ignores the request and returns a new DefaultAuthChallenge on each call.
 */
package unnamed;

public class ModuleFactory implements IntentMapper
{
    @Override
    public AuthChallenge2 map(ConfigurableParams httpRequest)
    {
        return new DefaultAuthChallenge();
    }
}
