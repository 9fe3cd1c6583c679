/*
 * Adapts a plain function into a SuspendableProducer. produce hands the request straight to the
 * function and returns its result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FunctionalDataSource<T> implements SuspendableProducer<T> {
    private final ContextFunction<DataRequest, T> producer;

    public FunctionalDataSource(ContextFunction<? super DataRequest, ? extends T> produceNewData) {
        NullChecks.checkParameterNotNull(produceNewData, "produceNewData");
        this.producer = (ContextFunction<DataRequest, T>) produceNewData;
    }

    @Override
    public Object produce(DataRequest input, Continuation<? super T> continuation) {
        // The continuation is never used, so the result comes back directly and the call never
        // suspends.
        return this.producer.invoke(input);
    }
}
