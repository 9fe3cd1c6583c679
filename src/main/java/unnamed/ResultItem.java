package unnamed;

/**
 * One item of an assistant conversation or insight list. Its type picks the view that shows it.
 */
public interface ResultItem {
    int getType();

    default int getItemType() {
        return getType();
    }
}
