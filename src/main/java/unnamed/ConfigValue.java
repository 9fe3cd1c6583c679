/*
 * Abstract typed view of one configuration value, giving its state plus int, String, boxed numeric
 * and Boolean readings; only same-package classes can subclass it.
 */
package unnamed;

public abstract class ConfigValue {

  ConfigValue() {}

  public abstract Headers2 getState();

  public abstract int getIntValue();

  public abstract String getStringValue();

  public abstract Integer getIntegerValue();

  public abstract Double getDoubleValue();

  public abstract Float getFloatValue();

  public abstract Long getLongValue();

  public abstract Boolean getBooleanValue();
}
