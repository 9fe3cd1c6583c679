/*
 * Declares four separate string-to-string transforms that implementers supply.
 */
package unnamed;

public interface StringTransformer {
    String transformOne(String str);

    String transformTwo(String str);

    String transformThree(String str);

    String transformFour(String str);
}
