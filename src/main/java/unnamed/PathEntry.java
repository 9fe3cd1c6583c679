package unnamed;

/**
 * A message of the assistant in the conversation: its text (the path) and the time it was sent in
 * epoch milliseconds (the length). Shown by AssistantMessageViewHolder, view type 5.
 */
public class PathEntry implements ResultItem {
    private final String path;
    private final long length;

    public PathEntry(String path, long length) {
        this.path = path;
        this.length = length;
    }

    @Override
    public int getType() {
        return 5;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }
}
