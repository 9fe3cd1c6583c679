/*
 * Holds one compile-time integer constant named for androidx startup.
 */
package unnamed;

public final class AndroidxStartupResources
{
    public static final int androidx_startup = 2131886531;
}
