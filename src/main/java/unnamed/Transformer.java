package unnamed;

/**
 * Converts a resource of one type into a resource of another type.
 */
public interface Transformer<Z, R> {

  /**
   * Perform the required transformation.
   * @param resource The input resource.
   * @param options various params associated with current load request
   * @return the transformed resource
   */
  SizedResource<R> transform(SizedResource<Z> resource, Options options);
}
