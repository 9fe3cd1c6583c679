/*
 * Builds a Collector that maps each stream element to a String with a caller-supplied function and
 * joins the results with a delimiter, prefix and suffix. CollectorImpl only stores the five
 * collector parts it is given, and joining supplies a StringJoiner as the accumulation container.
 * For elements 1 and 2 with delimiter ", ", prefix "[", suffix "]" and String::valueOf, the result
 * is "[1, 2]"; an empty stream gives "[]".
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

public final class JoiningCollectors {

    /**
     * With no characteristics the stream treats the collector as ordered and non-concurrent, and
     * it applies the finisher instead of casting the container to the result.
     */
    private static final Set<Collector.Characteristics> EMPTY_CHARACTERISTICS = Collections.EMPTY_SET;

    private static final class CollectorImpl<T, A, R> implements Collector<T, A, R> {

        private final Supplier<A> supplierFunc;
        private final BiConsumer<A, T> accumulatorFunc;
        private final BinaryOperator<A> combinerFunc;
        private final Function<A, R> finisherFunc;
        private final Set<Characteristics> characteristicSet;

        @Override
        public BiConsumer<A, T> accumulator() {
            return accumulatorFunc;
        }

        @Override
        public Set<Characteristics> characteristics() {
            return characteristicSet;
        }

        @Override
        public BinaryOperator<A> combiner() {
            return combinerFunc;
        }

        @Override
        public Function<A, R> finisher() {
            return finisherFunc;
        }

        @Override
        public Supplier<A> supplier() {
            return supplierFunc;
        }

        private CollectorImpl(Supplier<A> supplierFunc,
                      BiConsumer<A, T> accumulatorFunc,
                      BinaryOperator<A> combinerFunc,
                      Function<A, R> finisherFunc,
                      Set<Characteristics> characteristicSet) {
            this.supplierFunc = supplierFunc;
            this.accumulatorFunc = accumulatorFunc;
            this.combinerFunc = combinerFunc;
            this.finisherFunc = finisherFunc;
            this.characteristicSet = characteristicSet;
        }
    }

    public static Collector<Object,?,String> joining(CharSequence delimiter ,
                                                     CharSequence prefix,
                                                     CharSequence suffix,Function<Object,String> function)
    {
        // Partial joiners from a parallel stream are combined with StringJoiner.merge, which
        // appends the other joiner's content without repeating its prefix and suffix.
        return new CollectorImpl<Object, StringJoiner, String>(()->
                new StringJoiner(delimiter,prefix,suffix),
                (R,t)->R.add(function.apply(t)),
                       StringJoiner::merge,
                       StringJoiner::toString,
                       EMPTY_CHARACTERISTICS
                       );
    }
}
