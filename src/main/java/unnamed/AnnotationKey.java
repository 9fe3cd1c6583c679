/*
 * Immutable map key that pairs a value class with a qualifying annotation class and compares both
 * by value, so equal pairs find the same entry; an unqualified key stores a private marker
 * annotation instead.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationKey<T> {
	private final Class<? extends Annotation> annotationType;
	private final Class<T> valueType;

	public AnnotationKey(Class<? extends Annotation> annotationType, Class<T> valueType) {
		this.annotationType = annotationType;
		this.valueType = valueType;
	}

	public static <T> AnnotationKey<T> of(Class<? extends Annotation> annotationType, Class<T> valueType) {
		return new AnnotationKey<>(annotationType, valueType);
	}

	public static <T> AnnotationKey<T> ofType(Class<T> valueType) {
		// With the marker stored here, equals, hashCode and toString never see a null annotation
		// type.
		return new AnnotationKey<>(NoAnnotation.class, valueType);
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AnnotationKey<?> that = (AnnotationKey<?>) o;
		return valueType.equals(that.valueType) &&
				annotationType.equals(that.annotationType);
	}

	@Override public int hashCode() {
		return 31 * valueType.hashCode() + annotationType.hashCode();
	}

	@Override public String toString() {
		// Example: an unqualified String key prints java.lang.String, and a qualified one prints @
		// plus the annotation's name, then java.lang.String.
		if (annotationType == NoAnnotation.class) {
			return valueType.getName();
		} else {
			return "@" + annotationType.getName() + " " + valueType.getName();
		}
	}

	private @interface NoAnnotation {}
}
