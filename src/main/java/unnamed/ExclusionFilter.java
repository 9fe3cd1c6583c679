/*
 * Restates Gson's ExclusionStrategy methods; implementations decide which classes and fields Gson
 * leaves out.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public interface ExclusionFilter extends ExclusionStrategy
{

	public boolean shouldSkipClass(Class<?> clazz);

	public boolean shouldSkipField(FieldAttributes field);

}
