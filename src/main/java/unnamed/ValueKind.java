/*
 * Two kinds of value: a default kind and a string kind.
 */
package unnamed;

public enum ValueKind {
  DEFAULT {},
  STRING {},
}
