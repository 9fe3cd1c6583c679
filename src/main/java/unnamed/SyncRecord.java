/*
 * Holds one record's state, name, email, timestamp, token, flag, priority and message; state is
 * the only field that can change after construction.
 */
package unnamed;

public class SyncRecord {
  private int state;
  private String name;
  private String email;
  private String timestamp;
  private String token;
  /**
   * The flag is kept as text, so callers compare strings such as "false" rather than booleans.
   */
  private String flag;
  private int priority;
  private String message;

  /**
   * Only name and email come from the caller; everything else gets a starting value, and the
   * creation time from DeviceUtils2 becomes the timestamp.
   */
  public SyncRecord(String name, String email) {
    this.state = 2;
    this.name = name;
    this.email = email;
    this.timestamp = DeviceUtils2.getCurrentGmtTimeString();
    this.token = null;
    this.flag = "false";                  // Initialized to false
    this.priority = 0;
    this.message = null;
  }

  public int getPriority() {
    return priority;
  }

  public String getMessage() {
    return message;
  }

  public String getToken() {
    return token;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getEmail() {
    return email;
  }

  public String getName() {
    return name;
  }

  public String getFlag() {
    return flag;
  }

  public int getState() {
    return state;
  }

  public void setState(int newState) {
    state = newState;
  }

  /**
   * Sets each field exactly as passed, with no defaults, so null arguments stay null.
   */
  public SyncRecord(int state, String name, String email, String timestamp,
      String token, String flag, int priority, String message) {
    this.state = state;
    this.name = name;
    this.email = email;
    this.timestamp = timestamp;
    this.token = token;
    this.flag = flag;
    this.priority = priority;
    this.message = message;
  }

}
