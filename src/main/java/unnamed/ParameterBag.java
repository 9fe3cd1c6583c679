package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A parameter bag
 */
public class ParameterBag extends BaseHttpParams implements Serializable, Cloneable {

  /**
   * Keep this value fixed, or bags serialized earlier will fail to deserialize.
   */
  private static final long serialVersionUID = -7086398485908701455L;

  private final HashMap<String, Object> parameters;

  /**
   * Default constructor.
   */
  public ParameterBag() {
    this.parameters = new HashMap<>();
  }

  /**
   * @return a clone of this bag.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    final ParameterBag clone = (ParameterBag) super.clone();
    copyParametersTo(clone);
    return clone;
  }

  /**
   * Sets a parameter.
   */
  @Override
  public ConfigurableParams setParameter(String name, Object value) {
    // Replaces any earlier value under the same name. Null names and values are accepted by the
    // HashMap.
    this.parameters.put(name, value);
    return this;
  }

  /**
   * Returns a parameter.
   */
  @Override
  public Object getParameter(String name) {
    // Returns null both when the name is absent and when it was set to null.
    return this.parameters.get(name);
  }

  /**
   * Removes a parameter.
   */
  @Override
  public boolean removeParameter(String name) {
    // Uses containsKey so that a name mapped to null still counts as present and returns true.
    if (this.parameters.containsKey(name)) {
      this.parameters.remove(name);
      return true;
    }
    return false;
  }

  /**
   * Copies all the parameters set in this bag to the destination.
   *
   * @param destination is where the parameters will be copied.
   */
  public void copyParametersTo(ConfigurableParams destination) {
    for (Map.Entry<String, Object> parameterEntry : this.parameters.entrySet()) {
      // Always true for non-null keys. A parameter stored under a null name is never copied.
      if (parameterEntry.getKey() instanceof String) {
        destination.setParameter(parameterEntry.getKey(), parameterEntry.getValue());
      }
    }
  }
}
