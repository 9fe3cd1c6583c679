/*
 * Factories for long counters and for a triple of counters for bytes, directories and files.
 * DefaultCounterTriple fills the triple with fresh LongCounters from newCounterSet. Callers update
 * the counters through the Counter interface, and the triple compares, hashes and prints by their
 * current values.
 */
package unnamed;

import java.util.Objects;

public class Counters {
    /**
     * Returns one new counter starting at zero.
     */
    public static Counter newCounterSet() {
        return new Counters.LongCounter();
    }

    public static Counters.CounterTriple newCounterTriple() {
        return new Counters.DefaultCounterTriple();
    }

    private static class BaseCounterTriple implements Counters.CounterTriple {
        private final Counter bytes;
        private final Counter directories;
        private final Counter files;

        protected BaseCounterTriple(Counter bytes, Counter directories, Counter files) {
            this.bytes = bytes;
            this.directories = directories;
            this.files = files;
        }

        @Override
        public Counter getBytes() {
            return this.bytes;
        }

        @Override
        public Counter getDirectories() {
            return this.directories;
        }

        @Override
        public Counter getFiles() {
            return this.files;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Counters.BaseCounterTriple)) {
                return false;
            } else {
                Counters.BaseCounterTriple that = (Counters.BaseCounterTriple)obj;
                // Two triples are equal when all three counters are equal, which for LongCounter
                // means equal current values, so equality changes as the counters are updated.
                return Objects.equals(this.bytes, that.bytes) && Objects.equals(this.directories, that.directories) && Objects.equals(this.files, that.files);
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{this.bytes, this.directories, this.files});
        }

        @Override
        public String toString() {
            // Uses the grouping separator of the default locale; for example 1234 files, 5
            // directories and 10240 bytes print as 1,234 files, 5 directories, 10,240 bytes in an
            // English locale.
            return String.format("%,d files, %,d directories, %,d bytes", this.files.get(), this.directories.get(), this.bytes.get());
        }
    }

    private static final class DefaultCounterTriple extends Counters.BaseCounterTriple {
        protected DefaultCounterTriple() {
            super(Counters.newCounterSet(), Counters.newCounterSet(), Counters.newCounterSet());
        }
    }

    private static final class LongCounter implements Counter {
        private long value;

        @Override
        public void increment() {
            ++this.value;
        }

        /**
         * Plain long arithmetic: negative values decrease the count, and overflow wraps around.
         */
        @Override
        public void add(long value) {
            this.value += value;
        }

        @Override
        public boolean equals(Object obj) {
            // Any Counter implementation with the same get() value counts as equal, not only a
            // LongCounter.
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Counter)) {
                return false;
            } else {
                Counter that = (Counter)obj;
                return this.value == that.get();
            }
        }

        @Override
        public long get() {
            return this.value;
        }

        @Override
        public int hashCode() {
            // Hashes the boxed value, so LongCounters with equal values hash alike.
            return Objects.hash(new Object[]{this.value});
        }

        @Override
        public String toString() {
            return Long.toString(this.value);
        }
    }

    public interface CounterTriple {
        Counter getBytes();

        Counter getDirectories();

        Counter getFiles();
    }

    public interface Counter {
        void increment();

        void add(long value);

        long get();
    }
}
