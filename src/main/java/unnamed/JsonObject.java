/*
 * Represents a JSON object as a map from member names to BaseTextValue, iterated in insertion
 * order. It implements Map, but put ignores null keys and null values. putAll goes through put, so
 * the same rules apply. entrySet, keySet and values return the backing map's views. clone copies
 * each value through its own clone.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JsonObject
extends BaseTextValue
implements Map<String, BaseTextValue> {
   /**
    * A LinkedHashMap behind a HashMap type, so iteration and getKeyArray follow insertion order.
    */
   private final HashMap<String, BaseTextValue> members = new LinkedHashMap();

   public int getSize() {
      return this.members.size();
   }

   @Override
   public BaseTextValue get(Object key) {
      BaseTextValue baseTextValue = this.members.get(key);
      return baseTextValue;
   }

   public BaseTextValue getMember(String key) {
      return this.members.get(key);
   }

   // Null keys are ignored; a null value leaves the current entry in place.
   @Override
   public BaseTextValue put(String key, BaseTextValue value) {
      BaseTextValue baseTextValue;
      if (key == null) {
         // A null key returns null and stores nothing.
         baseTextValue = null;
      } else if (value != null) {
         baseTextValue = this.members.put(key, value);
      } else {
         // A null value returns the existing entry and leaves it unchanged.
         baseTextValue = this.members.get(key);
      }
      return baseTextValue;
   }

   @Override
   public BaseTextValue remove(Object key) {
      return this.members.remove(key);
   }

   @Override
   public void clear() {
      this.members.clear();
   }

   @Override
   public boolean containsKey(Object key) {
      return this.members.containsKey(key);
   }

   @Override
   public boolean containsValue(Object value) {
      if (value == null) {
         return false;
      }
      // Looks up the wrapped form, so the match depends on BaseTextValue equality.
      BaseTextValue wrapped = BaseTextValue.wrap(value);
      return this.members.containsValue(wrapped);
   }

   @Override
   public Set<Map.Entry<String, BaseTextValue>> entrySet() {
      return this.members.entrySet();
   }

   @Override
   public boolean equals(Object other) {
      // Equal only to an object of exactly this class whose member maps are equal.
      return other.getClass().equals(this.getClass()) && ((JsonObject)other).members.equals(this.members);
   }

   @Override
   public int hashCode() {
      // Derived only from the members, so objects that are equal under equals hash alike.
      return 581 + this.members.hashCode();
   }

   @Override
   public boolean isEmpty() {
      return this.members.isEmpty();
   }

   @Override
   public Set<String> keySet() {
      return this.members.keySet();
   }

   @Override
   public void putAll(Map<? extends String, ? extends BaseTextValue> map) {
      for (Map.Entry<? extends String, ? extends BaseTextValue> entry : map.entrySet()) {
         this.put(entry.getKey(), entry.getValue());
      }
   }

   @Override
   public int size() {
      return this.members.size();
   }

   @Override
   public Collection<BaseTextValue> values() {
      return this.members.values();
   }

   public String[] getKeyArray() {
      // The array is sized to the current member count and keeps insertion order.
      return this.members.keySet().toArray(new String[this.getSize()]);
   }

   @Override
   public JsonObject clone() {
      JsonObject jsonObject = new JsonObject();
      Iterator<Map.Entry<String, BaseTextValue>> iterator = this.members.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry<String, BaseTextValue> entry = iterator.next();
         // Values are cloned rather than shared; null values stay null.
         jsonObject.members.put(entry.getKey(), entry.getValue() != null ? entry.getValue().clone() : null);
      }
      return jsonObject;
   }
}
