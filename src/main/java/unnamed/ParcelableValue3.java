/*
 * Holds one non-null value for Parcelable subclasses, rejecting null at construction, and takes
 * equality and hash code from that value.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableValue3<T> implements Parcelable
{
	private final T value;

	protected ParcelableValue3(T value) throws NullValueException
	{
		if (value == null)
			throw new NullValueException("Value may not be null");

		this.value = value;
	}

	public T getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object other)
	{
		// Compares only the wrapped values, so two different subclasses holding equal values are
		// equal.
		return other != null && other instanceof ParcelableValue3
				&& ((ParcelableValue3)other).getValue().equals(getValue());
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}

	public static class NullValueException extends Exception
	{
		public NullValueException()
		{
			super();
		}

		public NullValueException(String msg)
		{
			super(msg);
		}
	}
}
