/*
 * Splits a character sequence lazily into strings at separator characters. A splitter holds a
 * strategy that builds one SplittingIterator per iteration, plus a trim predicate, an omit-empty
 * flag and a piece limit. ofChar and ofMatcher start with no trimming, empty pieces kept and no
 * limit, and withTrimmer returns a copy with a new trim predicate. split wraps the input in an
 * Iterable, and each of its iterators starts again at offset 0 and runs computeNext, which asks
 * the subclass where each separator starts and ends.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSplitter {
   private final DelimitedSplitter.SplitStrategy strategy;
   private final boolean omitEmpty;
   /**
    * Despite its name, this field holds the trim predicate that withTrimmer sets. The separator
    * predicate lives only in the strategy lambda built by ofMatcher.
    */
   private final CharPredicate matcher;
   private final int limit;

   private DelimitedSplitter(DelimitedSplitter.SplitStrategy strategy) {
      this(strategy, false, CharPredicate.none(), Integer.MAX_VALUE);
   }

   public static DelimitedSplitter ofChar(char c) {
      return ofMatcher(CharPredicate.is(c));
   }

   public static DelimitedSplitter ofMatcher(CharPredicate matcher) {
      ArgChecks.checkNotNull(matcher);
      // The lambda captures the separator predicate, so every iterator made by this splitter or
      // its withTrimmer copies splits on the same characters.
      return new DelimitedSplitter((splitter, sequence) -> new SingleCharSplitIterator(splitter, sequence, matcher));
   }

   private Iterator<String> splittingIterator(CharSequence sequence) {
      return strategy.iterate(this, sequence);
   }

   public Iterable<String> split(CharSequence sequence) {
      ArgChecks.checkNotNull(sequence);
      return new Iterable<String>() {
         @Override
         public Iterator<String> iterator() {
            return DelimitedSplitter.this.splittingIterator(sequence);
         }

         @Override
         public String toString() {
            return ListJoiner.on(", ").appendTo(new StringBuilder().append('['), this).append(']').toString();
         }
      };
   }

   public DelimitedSplitter omitEmptyStrings() {
      return this.withTrimmer(CharPredicate.whitespace());
   }

   public DelimitedSplitter withTrimmer(CharPredicate trimmer) {
      ArgChecks.checkNotNull(trimmer);
      return new DelimitedSplitter(strategy, omitEmpty, trimmer, limit);
   }
   
   private interface SplitStrategy {
      Iterator<String> iterate(DelimitedSplitter splitter, CharSequence sequence);
   }

   static abstract class SplittingIterator extends LookaheadIterator<String> {
      final CharSequence toSplit;
      final CharPredicate matcher;
      final boolean omitEmpty;
      /**
       * This is a per-iterator copy that counts down once for each returned piece, so separate
       * iterations of one Iterable do not share it.
       */
      int limit;

      SplittingIterator(DelimitedSplitter splitter, CharSequence toSplit) {
         this.matcher = splitter.matcher;
         this.omitEmpty = splitter.omitEmpty;
         this.limit = splitter.limit;
         this.toSplit = toSplit;
      }

      /**
       * This is the scan position for the next separator search, and -1 marks the input as used up
       * so that the while loop ends.
       */
      int offset = 0;

      @Override
      protected String computeNext() {
         int nextStart = offset;
         while (offset != -1) {
            int separatorPosition = separatorStart(offset);
            int end = separatorPosition;
            if (separatorPosition == -1) {
               end = toSplit.length();
               offset = -1;
            } else {
               offset = separatorEnd(separatorPosition);
            }
            if (offset == nextStart) {
               // Empty separator match: step past it, keeping the start of the piece
               offset++;
               if (offset > toSplit.length()) {
                  offset = -1;
               }
            } else {
               // Trimming moves both ends inward past characters the trim predicate matches, and
               // the second loop stops at nextStart so a piece made only of trimmed characters
               // becomes empty.
               while (nextStart < end && matcher.matches(toSplit.charAt(nextStart))) {
                  nextStart++;
               }
               while (end > nextStart && matcher.matches(toSplit.charAt(end - 1))) {
                  end--;
               }
               // Trace for "a,,b" split on ',' with the defaults: the first call returns "a" and
               // offset becomes 2, the second returns "" from 2 to 2, the third finds no separator
               // and returns "b" with offset -1, and the fourth reaches endOfData.
               if (!omitEmpty || nextStart != end) {
                  // On the last allowed piece, the rest of the input up to its end, with trailing
                  // trim applied, is returned as one string and further scanning stops.
                  if (limit == 1) {
                     end = toSplit.length();
                     offset = -1;
                     while (end > nextStart && matcher.matches(toSplit.charAt(end - 1))) {
                        end--;
                     }
                  } else {
                     limit--;
                  }
                  return toSplit.subSequence(nextStart, end).toString();
               } else {
                  // A skipped empty piece restarts the search just after its separator inside the
                  // same call.
                  nextStart = offset;
               }
            }
         }
         return endOfData();
      }

      abstract int separatorStart(int start);

      abstract int separatorEnd(int separatorPosition);
   }
   
   private DelimitedSplitter(SplitStrategy strategy, boolean omitEmpty, CharPredicate matcher, int limit) {
      this.strategy = strategy;
      this.omitEmpty = omitEmpty;
      this.matcher = matcher;
      this.limit = limit;
   }
}
