/*
 * Exception carrying only a message string, passed straight to WrappedException.
 */
package unnamed;

public class TextException2 extends WrappedException {

    public TextException2(String str) {
        super(str);
    }

}
