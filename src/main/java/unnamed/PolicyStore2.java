package unnamed;

/**
 * Loads and saves Identity credentials keyed by an EndpointCredential.
 */
public interface PolicyStore2 {

    Identity load(EndpointCredential credential);
    
    void save(EndpointCredential credential, Identity credentials);
}
