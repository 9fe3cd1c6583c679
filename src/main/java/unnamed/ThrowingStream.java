/*
 * Wraps a Stream so that each element can go through an action that throws IOException.
 * Per-element failures are collected and turned into one StreamException after the whole stream
 * has been consumed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.stream.Stream;

public interface ThrowingStream<T>
    extends ClosableStream<T, ThrowingStream<T>, Stream<T>> {
  static <T> ThrowingStream<T> empty() {
    return ThrowingStreamAdapter.wrapStream(Stream.<T>empty());
  }

  static <T> ThrowingStream<T> of(Stream<T> source) {
    return ThrowingStreamAdapter.wrapStream(source);
  }

  default void forEachCollectingErrors(
          IoConsumer<T> processor, BiFunction<Integer, IOException, IOException> recoveryFunction)
          throws StreamException {

    // The lambda cannot reassign locals, so holders are used. The list is created only on the
    // first failure; with no failures, null reaches throwIfNotEmpty.
    AtomicReference<List<IOException>> errors = new AtomicReference<>();
    AtomicInteger errorIndex = new AtomicInteger();

    IoConsumer<T> safeProcessor = IoConsumers.orNoop(processor);
    getStream()
        .forEach(
            (item) -> {
              try {
                safeProcessor.accept(item);
              } catch (IOException e) {
                if (errors.get() == null) {
                  errors.set(new ArrayList<>());
                }
                // The recovery function maps the failing position and exception to the one
                // recorded. Without it, the list is created but stays empty.
                if (recoveryFunction != null) errors.get().add(recoveryFunction.apply(errorIndex.get(), e));
              }
              // The counter advances for successes and failures alike, so it is the zero-based
              // position of the item in encounter order.
              errorIndex.incrementAndGet();
            });

    StreamException.throwIfNotEmpty(errors.get(), null);
  }

}
