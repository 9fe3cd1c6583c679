package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field including a field name and any properties of the field.
 */
public final class FieldDescriptor {

  /**
   * A builder for {@link FieldDescriptor FieldDescriptor}.
   */
  public static final class Builder {

    private final String name;

    /**
     * Stays null until the first property is added, so builders with no properties produce the
     * shared empty map.
     */
    private Map<Class<?>, Object> properties = null;

    Builder(String name) {
      this.name = name;
    }

    /** Create a {@link FieldDescriptor} from the contents of this builder. */
    public FieldDescriptor build() {
      // Properties are copied, so calling putProperty after build does not change a descriptor
      // already built.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.<Class<?>, Object>emptyMap()
              : Collections.unmodifiableMap(new HashMap<Class<?>, Object>(properties)));
    }

    /**
     * Add a property to the {@link FieldDescriptor} built by this builder.
     *
     * @param annotation the extra property to add.
     * @return the builder as a convenience.
     */
    public <T extends Annotation> Builder putProperty(T annotation) {
      if (properties == null) {
        properties = new HashMap<Class<?>, Object>();
      }
      // Keyed by annotation type: adding a second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }

  /**
   * Create a builder for a {@link FieldDescriptor} with the specified name
   *
   * @param name the name of the new field
   */
  public static Builder builder(String name) {
    return new Builder(name);
  }

  /**
   * Create a {@link FieldDescriptor} with the specified name and no properties
   */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  private final String name;
  private final Map<Class<?>, Object> properties;

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns the name of the field. */
  public String getName() {
    return name;
  }

  /** Returns the value of the extra property */
  public <T extends Annotation> T getProperty(Class<T> annotationType) {
    // Returns null when no annotation of that type was added. The cast holds because each value is
    // stored under its own annotationType.
    return (T) properties.get(annotationType);
  }




  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor that = (FieldDescriptor) o;

    if (!name.equals(that.name)) {
      return false;
    }
    // Two descriptors with the same name but different properties are not equal.
    return properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = (31 * result) + properties.hashCode();
    return result;
  }


  @Override
  public String toString() {
    // Only the annotation values are printed, not their type keys.
    return "FieldDescriptor{" +
            "name=" + name +
            ", properties=" + properties.values() +
            '}';
  }

}
