package unnamed;

/**
 * A result whose value cannot be obtained.
 */
abstract class AbstractUnsupportedResult
        extends ResultTypes.Result.Base
{
    /**
     * Create an unsupported result; the argument is not used.
     */
    AbstractUnsupportedResult( AbortReason reason )
    {
        super();
    }

    @Override
    public ResultTypes.Result.Value getValue()
    {
        // Always throws. The exception message is this result's description.
        throw new UnsupportedOperationException( getDescription().toString() );
    }
}
