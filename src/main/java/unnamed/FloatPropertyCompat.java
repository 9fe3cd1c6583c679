/*
 * Named float getter and setter for objects of type T. The factory wraps a platform FloatProperty,
 * unboxing its Float on reads and passing writes straight to its float setter.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat<T>
{
  final String mPropertyName;
  
  public abstract float getValue(T paramT);
  
  public abstract void setValue(T paramT, float paramFloat);
  
  public FloatPropertyCompat(String name)
  {
    this.mPropertyName = name;
  }
  
  public static <T> FloatPropertyCompat<T> createFloatPropertyCompat(final FloatProperty<T> property)
  {
    return new FloatPropertyCompat<T>(property.getName())
    {
      @Override
      public float getValue(T object)
      {
        // The property's get returns a boxed Float, so a null value would throw here when unboxed.
        return ((Float)property.get(object)).floatValue();
      }
      
      @Override
      public void setValue(T object, float value)
      {
        property.setValue(object, value);
      }
    };
  }
}
