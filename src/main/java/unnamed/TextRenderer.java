/*
 * Renderer whose output is the parser's result for a fresh StringBuilder and the fixed argument 5.
 */
package unnamed;

final class TextRenderer extends Renderer {
    TextRenderer(BitArray config) {
        super(config);
    }

    @Override
    public String render() throws LightweightException, CachedException {
        StringBuilder builder = new StringBuilder();
        return getParser().parse(builder, 5);
    }
}
