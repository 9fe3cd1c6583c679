package unnamed;

/**
 * Factory that throws for every requested type.
 *
 */
final class ThrowingFactory implements MessageInfoFactory {
  @Override
  public boolean isSupported(Class type) {
    // Supports no type, so messageInfoFor always throws IllegalStateException.
    return false;
  }

  @Override
  public MessageInfo messageInfoFor(Class type) {
    throw new IllegalStateException("This should never be called.");
  }
}
