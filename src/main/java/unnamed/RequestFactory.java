package unnamed;

public interface RequestFactory {
    /**
     * Returns a listenable T result for url, built with encoding and transformer.
     */
    public <T> ResultListenable<T> createRequest(
            String url,
            Class<T> type,
            Encoding encoding,
            Transformer6<T, byte[]> transformer
    );
}
