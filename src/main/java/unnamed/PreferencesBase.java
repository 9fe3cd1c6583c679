/*
 * A read-only view of preferences keyed by typed Key2 names. asMutable and asCopy both copy the
 * entries through DefaultProfile.toMutableMap into an EditablePreferences and differ only in the
 * boolean they pass.
 */
package unnamed;

import java.util.Map;

public abstract class PreferencesBase {
   public abstract Map<Key2<?>, Object> getEntries();

   public abstract <T> T getValue(Key2<T> key);

   public final EditablePreferences asMutable() {
      return new EditablePreferences(DefaultProfile.toMutableMap(this.getEntries()), false);
   }

   public final PreferencesBase asCopy() {
      return new EditablePreferences(DefaultProfile.toMutableMap(this.getEntries()), true);
   }

   public static final class KeyValue<T> {
      private Key2<T> key;
      private T value;

      public final Key2<T> getKey() {
         return this.key;
      }

      public final T getValue() {
         return this.value;
      }
   }

   public static final class Key2<T> {
      private final String name;

      public Key2(String name) {
         this.name = name;
      }

      public final String getName() {
         return this.name;
      }

      /**
       * Keys are equal by name alone, so two keys with the same name but different value types
       * match the same entry. hashCode agrees with this and needs a non-null name.
       */
      @Override
      public boolean equals(Object other) {
         return other instanceof PreferencesBase.Key2 ? Preconditions.areEqual(this.name, ((PreferencesBase.Key2)other).name) : false;
      }

      @Override
      public int hashCode() {
         return this.name.hashCode();
      }

      @Override
      public String toString() {
         return this.name;
      }
   }
}
