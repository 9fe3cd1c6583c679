package unnamed;

/**
 * Item whose priority is always 6, whatever its state.
 */
public class ConstantPriorityProvider implements BaseItem {
    @Override
    public int getPriority() {
        return 6;
    }
}
