/*
 * Pairs a name with bytes. clone gives the copy its own array but shares the name, and a null
 * array makes it throw.
 */
package unnamed;

public class KeyedBytes extends BaseTextValue {
  private final String name;
  private final byte[] data;

  public KeyedBytes(String name, byte[] data) {
    this.name = name;
    this.data = data;
  }

  @Override
  public KeyedBytes clone() {
    return new KeyedBytes(this.name, (byte[])data.clone());
  }
}
