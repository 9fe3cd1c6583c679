/*
 * A value object that names a command by its id, which it exposes through getName. equals accepts
 * any Identity2 that has the same name, and hashCode XORs the id's hash with 1000003.
 */
package unnamed;

final class GetCommandRequest extends Identity2 {
    private final String commandId;

    GetCommandRequest(String str, CommandRequestConstructionToken token) {
        // The token argument is not stored; only the id is kept, and equals and hashCode
        // dereference it.
        this.commandId = str;
    }

    @Override
    public String getName() {
        return this.commandId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Identity2) {
            return this.commandId.equals(((Identity2) obj).getName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.commandId.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "GetCommandRequest{commandId=" + this.commandId + "}";
    }
}
