/*
 * Lists the two device scopes, PIM and ASSISTANT, in a fixed order.
 */
package unnamed;

public enum DeviceScope {

  PIM,
  ASSISTANT
}
