/*
 * Splitting iterator whose separator is one character matched by the predicate: each search runs
 * indexIn from the current offset, and scanning resumes one character past the match.
 */
package unnamed;

class SingleCharSplitIterator extends DelimitedSplitter.SplittingIterator {
   /**
    * This field hides the superclass field of the same name, which holds the splitter's trim
    * predicate; here it is the separator predicate.
    */
   final CharPredicate matcher;

   SingleCharSplitIterator(DelimitedSplitter splitter, CharSequence sequence, CharPredicate matcher) {
      super(splitter, sequence);
      this.matcher = matcher;
   }

   @Override
   int separatorStart(int start) {
      return this.matcher.indexIn(this.toSplit, start);
   }

   @Override
   int separatorEnd(int separatorPosition) {
      return separatorPosition + 1;
   }
}
