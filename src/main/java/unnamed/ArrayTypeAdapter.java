/*
 * Adapts Java arrays of any component type, primitive or reference, by passing each element to one
 * element adapter. The static factory returns null for a type with no element type or for any
 * request carrying annotations. Reading collects elements in a list and then fills a reflectively
 * created array; writing walks the array reflectively.
 */
package unnamed;

import java.io.EOFException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Converts arrays element by element with the element adapter. This supports both primitive
 * and object arrays.
 */
final class ArrayTypeAdapter extends oh3<Object> {
  public static final oh3.a_2 FACTORY = new oh3.a_2() {
    @Override @Nullable public oh3<?> a(Type type, Set<? extends Annotation> annotations,
                                     tf4 moshi) {
      Type elementType = kz6.a(type);
      if (elementType == null) return null;
      if (!annotations.isEmpty()) return null;
      Class<?> elementClass = kz6.g(elementType);
      oh3<Object> elementAdapter = moshi.d(elementType);
      return new ArrayTypeAdapter(elementClass, elementAdapter).d();
    }
  };

  private final Class<?> componentType;
  private final oh3<Object> elementAdapter;

  ArrayTypeAdapter(Class<?> componentType, oh3<Object> elementAdapter) {
    this.componentType = componentType;
    this.elementAdapter = elementAdapter;
  }

  @Override public Object a(li3 reader) throws EOFException, bi3 {
    // The element count is unknown until the reader loop ends, so elements are buffered in a list
    // and the array is sized afterwards; an empty sequence yields a zero-length array.
    List<Object> list = new ArrayList<>();
    reader.a();
    while (reader.g()) {
      list.add(elementAdapter.a(reader));
    }
    reader.c();
    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      // Array.set unwraps boxed values for a primitive component type, so a null element there
      // throws IllegalArgumentException.
      Array.set(array, i, list.get(i));
    }
    return array;
  }

  @Override public void g(xi3 writer, Object value) {
    writer.a();
    for (int i = 0, size = Array.getLength(value); i < size; i++) {
      // Array.get boxes primitive elements, so the element adapter always receives an Object.
      elementAdapter.g(writer, Array.get(value, i));
    }
    writer.d();
  }

  @Override public String toString() {
    return elementAdapter + ".array()";
  }
}
