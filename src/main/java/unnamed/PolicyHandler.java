package unnamed;

/**
 * Handler that prepares, completes and evaluates a policy for a host.
 */
public interface PolicyHandler {

    public void prepare(HttpHost httpHost);

    public void complete(HttpHost httpHost, AuthChallenge2 challenge);

    public AuthChallenge2 evaluate(HttpHost httpHost);

}
