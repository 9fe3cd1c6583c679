/*
 * Generic helpers that return their argument unchanged or return null typed as any type.
 */
package unnamed;

final class Generics
{
    static <T> T identity(T o)
    {
        return o;
    }

    static <T> T nullValue()
    {
        return null;
    }
}
