/*
 * A key made of three classes, compared and hashed by all three. The first two must be non-null;
 * the third may be null.
 */
package unnamed;

public class MultiClassKey {
    private Class<?> firstClass;
    private Class<?> secondClass;
    private Class<?> thirdClass;

    public MultiClassKey() {
    }

    /**
     * Overwrites all three fields. A key already stored in a hash-based collection must not be
     * reinitialized, or its hash no longer matches the bucket it sits in.
     */
    public void initialize(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.firstClass = cls;
        this.secondClass = cls2;
        this.thirdClass = cls3;
    }

    @Override
    public String toString() {
        return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + '}';
    }

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        initialize(cls, cls2, cls3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // MultiClassKey.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        // first and second are dereferenced directly and throw on null; only the third goes
        // through EqualityUtils.bothNullOrEqual.
        if (!this.firstClass.equals(multiClassKey.firstClass) || !this.secondClass.equals(multiClassKey.secondClass) || !EqualityUtils.bothNullOrEqual(this.thirdClass, multiClassKey.thirdClass)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int thirdHash;
        // Example: hashes 1 and 2 with a null third give (1 * 31 + 2) * 31 + 0 = 1023; the int
        // arithmetic wraps on overflow.
        int hashCode = ((this.firstClass.hashCode() * 31) + this.secondClass.hashCode()) * 31;
        Class<?> cls2 = this.thirdClass;
        if (cls2 != null) {
            thirdHash = cls2.hashCode();
        } else {
            thirdHash = 0;
        }
        return hashCode + thirdHash;
    }
}
