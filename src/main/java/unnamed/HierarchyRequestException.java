/*
 * Error type whose only content is the fixed credentials type string it hands to TypeDescriptor;
 * the nested Companion holds no state, and its public constructor ignores its argument.
 */
package unnamed;

public final class HierarchyRequestException extends TypeDescriptor {
  public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

  public HierarchyRequestException() {
    super("androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR");
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    private Companion() {
    }
  }
}
