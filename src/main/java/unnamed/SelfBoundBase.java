/*
 * Empty abstract base whose type parameter must be a FieldDescriptor of its own type.
 */
package unnamed;

abstract class SelfBoundBase<T extends FieldContainer.FieldDescriptor<T>> {
}
