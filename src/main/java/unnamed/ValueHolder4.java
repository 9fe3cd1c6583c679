/*
 * Mutable holder for a string value and a Boolean flag, both null until set.
 */
package unnamed;

public class ValueHolder4 {
  private String value;
  private Boolean enabled;

  public ValueHolder4() {
  }

  public String getValue() {
    return value;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }
}
