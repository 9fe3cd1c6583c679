package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * CookieWithPorts object is extension of BaseCookie object with option to store port special
 * attribute and option to allow the control cookie in expiration mode
 */
public class CookieWithPorts extends BaseCookie implements SettingsItemView, Serializable {

  private int[] ports;
  private boolean discard;

  /**
   * A Serializable class requires a serial version UID to ensure successful deserialization of the
   * object.
   */
  private static final long serialVersionUID = -7744598295706617057L;

  /**
   * Refer definition in BaseCookie {@link
   * BaseCookie#BaseCookie(String, String)}
   *
   * @param name see definition in {@link BaseCookie#BaseCookie(String, String)}
   * @param value see definition in {@link BaseCookie#BaseCookie(String,
   *     String)}
   */
  public CookieWithPorts(String name, String value) {
    super(name, value);
  }

  /**
   * Make a copy of this object
   *
   * @return the object copy
   * @throws CloneNotSupportedException in case the clone operation is not supported on the object
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies fields shallowly, so the ports array is cloned to keep the copy's ports
    // independent of this object; null ports stay null.
    final CookieWithPorts clone = (CookieWithPorts) super.clone();
    if (this.ports != null) {
      clone.ports = (int[]) this.ports.clone();
    }
    return clone;
  }

  @Override
  public int[] getPorts() {
    return this.ports;
  }

  @Override
  public void setValues(int[] ports) {
    // The array reference is stored as given, so later changes by the caller show through
    // getPorts.
    this.ports = ports;
  }

  @Override
  public boolean isExpired(Date date) {
    // A discarded cookie counts as expired for every date, whatever the base expiry says.
    return discard || super.isExpired(date);
  }

  @Override
  public void setEnabled(boolean discard) {
    // true makes isExpired return true for any date.
    this.discard = discard;
  }

  @Override
  public void setTitle(String path) {
    this.path = path;
  }

  private String path;
}
