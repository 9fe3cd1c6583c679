package unnamed;

/**
 * Lets callers exclude whole classes or single fields. Returning true means skip.
 */
public interface ExclusionFilter
{

	public boolean shouldSkipClass(Class<?> clazz);

	public boolean shouldSkipField(FieldInfo field);

}
