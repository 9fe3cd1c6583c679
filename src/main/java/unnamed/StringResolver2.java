/*
 * Single-method contract that turns a string into a Channel.
 */
package unnamed;

public interface StringResolver2 {
    Channel resolve(String str);
}
