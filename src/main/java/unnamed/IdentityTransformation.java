package unnamed;

/**
 * Provides an implementation that just passes back the input {@link SizedResource}.
 *
 * @param <Z> The type of resource being transformed.
 */
public class IdentityTransformation<Z> implements Transformer4<Z, Z> {
  /**
   * One shared instance serves every Z. The unchecked cast holds because transform never creates
   * or changes a resource.
   */
  private static final IdentityTransformation<?> IDENTITY = new IdentityTransformation<>();

  @SuppressWarnings("unchecked")
  public static <Z> Transformer4<Z, Z> getInstance() {
    return (Transformer4<Z, Z>) IDENTITY;
  }

  @Override
  public SizedResource<Z> transform(SizedResource<Z> resource, Options options) {
    return resource;
  }
}
