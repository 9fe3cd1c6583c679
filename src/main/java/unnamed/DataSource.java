package unnamed;

public interface DataSource<T> {
    /**
     * The return type is plain Object; only the continuation is bound to T.
     */
    Object produce(DataRequest request, Continuation3<? super T> continuation);
}
