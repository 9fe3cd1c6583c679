/*
 * Wraps a sequence so it can be iterated once: iterator() atomically swaps the held sequence for
 * null, so exactly one caller gets its iterator and every later call throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumableSequence<T> implements ItemSequence<T> {
   private final AtomicReference<ItemSequence<T>> sequenceRef;

   public ConsumableSequence(ItemSequence<? extends T> sequence) {
      NullChecks.checkNotNullParameter(sequence, "sequence");
      this.sequenceRef = new AtomicReference(sequence);
   }

   @Override
   public Iterator<T> iterator() {
      ItemSequence<T> sequence = this.sequenceRef.getAndSet(null);
      if(sequence == null) {
         throw new IllegalStateException("This sequence can be consumed only once.");
      } else {
         return sequence.iterator();
      }
   }
}
