/*
 * StatusSource with a fixed availability flag and no status: getStatus always returns null, and
 * toString prints Empty{Active} when available or Empty{New} otherwise.
 */
package unnamed;

final class EmptyState implements StatusSource {
    private final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override // unnamed.StatusSource
    public boolean isAvailable() {
        return this.active;
    }

    @Override // unnamed.StatusSource
    public TaskDispatcher getStatus() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Empty{");
        sb.append(isAvailable() ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
