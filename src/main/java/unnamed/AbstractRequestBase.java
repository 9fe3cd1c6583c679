package unnamed;

/**
 * Abstract base class for {@link Request} implementations.
 */
abstract class AbstractRequestBase implements Request {
  }
