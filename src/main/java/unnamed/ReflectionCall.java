/*
 * Passes its five constructor arguments unchanged to PropertyReference and adds nothing else.
 */
package unnamed;

public class ReflectionCall extends PropertyReference
{
    public ReflectionCall(Object ctx, Class loaderClass, String method, String klass, int fileId)
    {
        super(ctx, loaderClass, method, klass, fileId);
    }

}
