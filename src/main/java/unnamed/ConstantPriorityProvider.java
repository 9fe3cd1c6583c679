package unnamed;

/**
 * The loading row of the assistant list; its type is always 6, whatever its state.
 */
public class ConstantPriorityProvider implements ResultItem {
    @Override
    public int getType() {
        return 6;
    }
}
