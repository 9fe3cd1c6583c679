package unnamed;

/**
 * Loads and saves Credentials keyed by an EndpointCredential.
 */
public interface PolicyStore2 {

    Credentials load(EndpointCredential credential);
    
    void save(EndpointCredential credential, Credentials credentials);
}
