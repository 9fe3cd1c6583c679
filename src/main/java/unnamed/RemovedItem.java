/*
 * Holds one removed TaskBase in a final field; toString prints it as Removed[item].
 */
package unnamed;

final class RemovedItem {
    public final TaskBase item;

    public RemovedItem(TaskBase item) {
        this.item = item;
    }

    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
