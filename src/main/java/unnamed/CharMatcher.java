/*
 * Single-character matchers behind TextMatcher: each looks only at text[start] and returns 1 when
 * that char matches and 0 otherwise, ignoring end and flags. The variants match space and control
 * characters, nothing at all, one given char, or any char of a set.
 */
package unnamed;

import java.util.Arrays;

abstract class CharMatcher implements TextMatcher {
   protected CharMatcher() {
   }

   static final class WhitespaceMatcher extends CharMatcher {
      @Override
      public int matches(char[] text, int start, int end, int flags) {
         // Any char with code 32 or below matches, which covers space plus the ASCII control
         // characters; whitespace above that, such as a no-break space, returns 0.
         return text[start] <= 32 ? 1 : 0;
      }
   }

   static final class NoneMatcher extends CharMatcher {
      @Override
      public int matches(char[] text, int start, int end, int flags) {
         return 0;
      }
   }

   static final class AnyOfMatcher extends CharMatcher {
      private final char[] chars;

      AnyOfMatcher(char[] chars) {
         // Sorting a clone leaves the caller's array untouched and gives binarySearch in matches
         // the sorted order it needs.
         char[] toSort = (char[])chars.clone();
         Arrays.sort(toSort);
         this.chars = toSort;
      }

      @Override
      public int matches(char[] text, int start, int end, int flags) {
         return Arrays.binarySearch(this.chars, text[start]) >= 0 ? 1 : 0;
      }

      @Override
      public String toString() {
         return super.toString() + Arrays.toString(this.chars);
      }
   }

   static final class IsMatcher extends CharMatcher {
      private final char match;

      IsMatcher(char expected) {
         this.match = expected;
      }

      @Override
      public int matches(char[] text, int start, int end, int flags) {
         return this.match == text[start] ? 1 : 0;
      }

      @Override
      public String toString() {
         return super.toString() + "['" + this.match + "']";
      }
   }
}
