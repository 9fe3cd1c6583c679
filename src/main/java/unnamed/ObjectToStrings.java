/*
 * Builds readable descriptions of the form Name{a=1, b}. toStringHelper takes the class's simple
 * name, each add call appends an entry to a singly linked list of ValueHolder nodes behind a dummy
 * head, and toString walks that list in insertion order. Primitive values are stored as strings in
 * AbsentHolder nodes, which are always printed. Object and unnamed values go in plain nodes and
 * are dropped when they are null and omitNullValuesMode is on. Arrays are printed element by
 * element.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class ObjectToStrings {
    /**
     * Uses the runtime class, so a subclass instance is labelled with the subclass name.
     */
    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static ToStringHelper toStringHelper(Class<?> clazz) {
        return new ToStringHelper(clazz.getSimpleName());
    }

    public static final class ToStringHelper {
        private final String className;
        /**
         * Dummy node that never holds an entry; toString starts at head.next.
         */
        private final ValueHolder head;
        /**
         * Last node, where the next entry is linked; it equals head while the list is empty.
         */
        private ValueHolder tail;
        private boolean omitNullValues;
        private boolean omitEmptyValues;

        /**
         * One printed entry; a null name prints the value without a name= prefix.
         */
        static class ValueHolder {
            Object value;
            ValueHolder next;
            String name;

            ValueHolder() {
            }
        }

        /**
         * Marks entries that toString prints whatever the null and empty filters say.
         */
        private static final class AbsentHolder extends ValueHolder {
            AbsentHolder() {
                super();
            }
        }

        /**
         * Head and tail both start at the dummy node, so linking new entries never needs a null
         * check.
         */
        private ToStringHelper(String className) {
            ValueHolder holder = new ValueHolder();
            this.head = holder;
            this.tail = holder;
            this.className = NullChecks.checkNotNull(className);
        }

        /**
         * Appends in constant time by linking after tail and then advancing tail.
         */
        private ValueHolder addHolder() {
            ValueHolder holder = new ValueHolder();
            this.tail.next = holder;
            this.tail = holder;
            return holder;
        }

        private ToStringHelper addValue(Object value) {
            ValueHolder holder = addHolder();
            holder.value = value;
            return this;
        }

        private ToStringHelper addNamed(String name, Object value) {
            ValueHolder holder = addHolder();
            holder.value = value;
            holder.name = NullChecks.checkNotNull(name);
            return this;
        }

        /**
         * Links the same way as addHolder, but with an AbsentHolder node.
         */
        private AbsentHolder addAbsent() {
            AbsentHolder holder = new AbsentHolder();
            this.tail.next = holder;
            this.tail = holder;
            return holder;
        }

        private ToStringHelper addNamedValue(String name, Object value) {
            AbsentHolder holder = addAbsent();
            holder.value = value;
            holder.name = NullChecks.checkNotNull(name);
            return this;
        }

        /**
         * Only called for non-null values. A LazyValue counts as empty until it is computed, and
         * an array is empty only at length zero.
         */
        private static boolean isEmpty2(Object obj) {
            if (obj instanceof CharSequence) {
                return ((CharSequence) obj).length() == 0;
            }
            if (obj instanceof Collection) {
                return ((Collection<?>) obj).isEmpty();
            }
            if (obj instanceof Map) {
                return ((Map<?, ?>) obj).isEmpty();
            }
            if (obj instanceof LazyValue) {
                return !((LazyValue) obj).isComputed();
            }
            return obj.getClass().isArray() && Array.getLength(obj) == 0;
        }

        /**
         * Primitive values are stored as String.valueOf text in an AbsentHolder, so addInt("n", 0)
         * always prints n=0.
         */
        public ToStringHelper addDouble(String name, double value) {
            return addNamedValue(name, String.valueOf(value));
        }

        public ToStringHelper addInt(String name, int value) {
            return addNamedValue(name, String.valueOf(value));
        }

        public ToStringHelper addLong(String name, long value) {
            return addNamedValue(name, String.valueOf(value));
        }

        /**
         * Objects go in a plain node, so a null value can be dropped when omitNullValuesMode is
         * set.
         */
        public ToStringHelper addObject(String name, Object value) {
            return addNamed(name, value);
        }

        public ToStringHelper addBoolean(String name, boolean value) {
            return addNamedValue(name, String.valueOf(value));
        }

        public ToStringHelper addUnnamed(Object value) {
            return addValue(value);
        }

        /**
         * Only affects entries added through addObject or addUnnamed, because primitive entries
         * bypass the filter.
         */
        public ToStringHelper omitNullValuesMode() {
            this.omitNullValues = true;
            return this;
        }

        /**
         * Builds a new string on every call. The separator is empty before the first printed entry
         * and ", " after it, so skipped entries leave no stray comma.
         */
        public String toString() {
            boolean omitNull = this.omitNullValues;
            boolean isEmpty2 = this.omitEmptyValues;
            StringBuilder builder = new StringBuilder(32);
            String separator = "";
            builder.append(this.className);
            builder.append('{');
            for (ValueHolder current = this.head.next; current != null; current = current.next) {
                Object value = current.value;
                if (current instanceof AbsentHolder) {
                    // do nothing
                } else if (value == null) {
                    if (omitNull) {
                        continue;
                    }
                } else if (isEmpty2 && isEmpty2(value)) {
                    continue;
                }
                builder.append(separator);
                separator = ", ";
                String name = current.name;
                if (name != null) {
                    builder.append(name);
                    builder.append('=');
                }
                if (value == null || !value.getClass().isArray()) {
                    // A null value that was not filtered out prints as null.
                    builder.append(value);
                } else {
                    // Wrapping the array in a one-element Object array lets deepToString handle
                    // primitive and nested arrays alike. The outer brackets are then cut off, so
                    // int[]{1, 2} gives "[[1, 2]]", and "[1, 2]" is appended.
                    String arrayString = Arrays.deepToString(new Object[]{value});
                    builder.append((CharSequence) arrayString, 1, arrayString.length() - 1);
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
