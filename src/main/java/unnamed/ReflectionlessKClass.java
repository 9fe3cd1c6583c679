/*
 * Wraps a Java class and a module name as a type handle. Equality and hash use only the wrapped
 * class, so two instances with different module names compare equal.
 */
package unnamed;

public final  class ReflectionlessKClass implements TypeProvider  {

    private final Class<?> jClass;
    private final String moduleName;

    public ReflectionlessKClass(Class<?> jClass, String moduleName) {
        
        Preconditions.requireNotNull(jClass, "jClass");
        Preconditions.requireNotNull(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class<?> getValueClass() {
        return jClass;
    }

    public boolean equals(Object other) {
        return other instanceof ReflectionlessKClass && 
            Preconditions.areEqual(getValueClass(), ((ReflectionlessKClass)other).getValueClass());
    }

    public int hashCode() {
        return this.getValueClass().hashCode();
    }

    public String toString() {
        // Appends a fixed note to the class's own text, e.g. "class java.lang.String (Kotlin
        // reflection is not available)".
        return getValueClass().toString() + " (Kotlin reflection is not available)";
    }
}
