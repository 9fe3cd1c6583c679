/*
 * Converts a SourceValue into a ChoiceHolder and signals failure with WrappedException.
 */
package unnamed;

public interface ValueConverter {
   ChoiceHolder convert(SourceValue input) throws WrappedException;
}
