/*
 * Static helpers for java.lang.reflect.Type values: they find raw types, component types,
 * collection element types and map key and value types, compare types structurally, and build
 * wildcard and generic array types. Supertype lookups go through getSupertypeOf, which checks
 * assignability and then lets ReflectionTypes resolve type variables against the context type.
 * typesEqual treats an array Class and a GenericArrayType with equal components as the same type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

/**
 * Operations for building and using types.
 *
 */
@CheckReturnValue
public final class TypesUtil {

  /**
   * Returns null for non-array classes and for parameterized, wildcard or variable types.
   */
  static Type getComponentType2(Type type) {
    if (type instanceof GenericArrayType) {
      return ((GenericArrayType) type).getGenericComponentType();
    } else if (type instanceof Class) {
      return ((Class<?>) type).getComponentType();
    } else {
      return null;
    }
  }

  public static GenericArrayType arrayOf(Type componentType) {
    return new ReflectionTypes.GenericArrayImpl(componentType);
  }

  public static Type getCollectionElementType(Type context, Class<?> contextRawType) {
    // For example, the context ArrayList<String> resolves to Collection<String>, which gives the
    // element type String.
    Type collectionType = getSupertypeOf(context, contextRawType, Collection.class);

    // A wildcard such as ? extends List<Integer> is replaced by its first upper bound before the
    // check.
    if (collectionType instanceof WildcardType) {
      collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
    }
    if (collectionType instanceof ParameterizedType) {
      return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
    }
    // A raw collection such as a plain ArrayList falls back to Object.
    return Object.class;
  }

  /**
   * Returns true if {@code a} and {@code b} are equal.
   */
  public static boolean typesEqual(@Nullable Type a, @Nullable Type b) {
    if (a == b) {
      // Also handles (a == null && b == null).
      return true;

    } else if (a instanceof Class) {
      // Class already specifies equals().
      if (b instanceof GenericArrayType) {
        // String[].class equals a generic array of String; a non-array class has a null component
        // type, which must then match b's component.
        return typesEqual(((Class<?>) a).getComponentType(),
            ((GenericArrayType) b).getGenericComponentType());
      }
      return a.equals(b);

    } else if (a instanceof ParameterizedType) {
      if (!(b instanceof ParameterizedType)) return false;
      ParameterizedType pa = (ParameterizedType) a;
      ParameterizedType pb = (ParameterizedType) b;
      Type[] aTypeArguments = (pa instanceof ReflectionTypes.ParameterizedImpl)
          ? ((ReflectionTypes.ParameterizedImpl) pa).typeArguments
          : pa.getActualTypeArguments();
      Type[] bTypeArguments = (pb instanceof ReflectionTypes.ParameterizedImpl)
          ? ((ReflectionTypes.ParameterizedImpl) pb).typeArguments
          : pb.getActualTypeArguments();
      // Owner types are compared recursively, so two nested types with different owners differ.
      // Arguments use Arrays.equals, which relies on each type's own equals rather than on
      // typesEqual.
      return typesEqual(pa.getOwnerType(), pb.getOwnerType())
          && pa.getRawType().equals(pb.getRawType())
          && Arrays.equals(aTypeArguments, bTypeArguments);

    } else if (a instanceof GenericArrayType) {
      if (b instanceof Class) {
        return typesEqual(((Class<?>) b).getComponentType(),
            ((GenericArrayType) a).getGenericComponentType());
      }
      if (!(b instanceof GenericArrayType)) return false;
      GenericArrayType ga = (GenericArrayType) a;
      GenericArrayType gb = (GenericArrayType) b;
      return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());

    } else if (a instanceof WildcardType) {
      if (!(b instanceof WildcardType)) return false;
      WildcardType wa = (WildcardType) a;
      WildcardType wb = (WildcardType) b;
      return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
          && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());

    } else if (a instanceof TypeVariable) {
      if (!(b instanceof TypeVariable)) return false;
      TypeVariable<?> va = (TypeVariable<?>) a;
      TypeVariable<?> vb = (TypeVariable<?>) b;
      // Two variables match only when the same declaration object declares them and their names
      // are equal.
      return va.getGenericDeclaration() == vb.getGenericDeclaration()
          && va.getName().equals(vb.getName());

    } else {
      // This isn't a supported type.
      return false;
    }
  }

  public static String adapterClassName(String className) {
    // For example, Outer$Inner becomes Outer_InnerJsonAdapter.
    return className.replace("$", "_") + "JsonAdapter";
  }

  // Resolves the generic superclass of the given type.
  static Type getSupertype(Type context) {
    Class<?> rawType = getRawType2(context);
    // For Object or an interface the generic superclass is null, and that null is still passed to
    // resolve.
    return ReflectionTypes.resolve(context, rawType, rawType.getGenericSuperclass());
  }

  public static Class<?> getRawType2(Type type) {
    if (type instanceof Class<?>) {
      // Type is a normal class.
      return (Class<?>) type;

    } else if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;

      Type rawType = parameterizedType.getRawType();
      return (Class<?>) rawType;

    } else if (type instanceof GenericArrayType) {
      Type componentType = ((GenericArrayType) type).getGenericComponentType();
      // A zero-length array is built only to get its class; for example, List<String>[] gives
      // List[].class.
      return Array.newInstance(getRawType2(componentType), 0).getClass();

    } else if (type instanceof TypeVariable) {
      // Type variables map to Object.
      return Object.class;

    } else if (type instanceof WildcardType) {
      // Only the first upper bound is used, so ? extends Number gives Number, and ? super Integer
      // gives Object.
      return getRawType2(((WildcardType) type).getUpperBounds()[0]);

    } else {
      // A null type reaches this branch and is reported as "null" in the message.
      String className = type == null ? "null" : type.getClass().getName();
      throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
          + "GenericArrayType, but <" + type + "> is of type " + className);
    }
  }

  static Type getSupertypeOf(Type context, Class<?> contextRawType, Class<?> supertype) {
    // Throws when contextRawType neither extends nor implements supertype, for example when asking
    // for Map on a List.
    if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException();
    return ReflectionTypes.resolve(context, contextRawType,
        ReflectionTypes.getGenericSupertype(context, contextRawType, supertype));
  }

  static Type[] getMapKeyAndValueTypes(Type context, Class<?> contextRawType) {
    // Properties is declared with Object keys and values, but holds strings.
    if (context == Properties.class) return new Type[] { String.class, String.class };

    Type mapType = getSupertypeOf(context, contextRawType, Map.class);
    if (mapType instanceof ParameterizedType) {
      ParameterizedType mapParameterizedType = (ParameterizedType) mapType;
      // For example, HashMap<String, Integer> yields String and Integer.
      return mapParameterizedType.getActualTypeArguments();
    }
    // A raw map gives Object for both keys and values.
    return new Type[] { Object.class, Object.class };
  }

  public static WildcardType subtypeOf(Type bound) {
    Type[] upperBounds;
    if (bound instanceof WildcardType) {
      // A wildcard argument keeps its own upper bounds, so subtypeOf applied to ? extends Number
      // stays ? extends Number instead of nesting.
      upperBounds = ((WildcardType) bound).getUpperBounds();
    } else {
      upperBounds = new Type[] { bound };
    }
    return new ReflectionTypes.WildcardImpl(upperBounds, ReflectionTypes.EMPTY_TYPES);
  }

  public static WildcardType supertypeOf(Type bound) {
    Type[] lowerBounds;
    if (bound instanceof WildcardType) {
      lowerBounds = ((WildcardType) bound).getLowerBounds();
    } else {
      lowerBounds = new Type[] { bound };
    }
    // The result keeps Object as its only upper bound; for example, supertypeOf(Integer) gives ?
    // super Integer.
    return new ReflectionTypes.WildcardImpl(new Type[] { Object.class }, lowerBounds);
  }

}
