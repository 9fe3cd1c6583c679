/*
 * Unchecked exception that carries a message and, optionally, a cause.
 */
package unnamed;

public class WrappedRuntimeException
		extends RuntimeException
{

	public WrappedRuntimeException(String str)
	{
		super(str);
	}

	public WrappedRuntimeException(String str, Throwable cause)
	{
		super(str, cause);
	}
}
