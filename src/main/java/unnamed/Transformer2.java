package unnamed;

/**
 * Has exactly one abstract method, so it can be implemented with a lambda.
 */
public interface Transformer2 {

    //Transformers take a {@link ManagedState} and transform it into an {@link InstallErrorCode}.
    public InstallErrorCode transform(ManagedState managedState);
}
