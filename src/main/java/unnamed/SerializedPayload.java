/*
 * Serializes six account fields into one byte array with Java object serialization.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class SerializedPayload implements ByteSerializable{

  private static final String TAG= "yb3";
  private String name;
  private String accountId;
  private String  token;
  private boolean enabled;
  private boolean verified;
  private String  value;


  public SerializedPayload(String name, String accountId, String token, boolean enabled, boolean verified, String value) {
    this.name = name;
    this.accountId = accountId;
    this.token = token;
    this.enabled = enabled;
    this.verified = verified;
    this.value = value;
  }

  @Override
  public byte[] serialize() {
    try {

      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      // The write order is the format: name, accountId, token, then two booleans, then value. A
      // reader must read them in exactly this order.
      oos.writeObject(name);
      oos.writeObject(accountId);
      oos.writeObject(token);
      oos.writeBoolean(enabled);
      oos.writeBoolean(verified);
      oos.writeObject(value);
      // ObjectOutputStream buffers primitive data, so without the flush the booleans and the
      // trailing data could be missing from the bytes.
      oos.flush();
      return bos.toByteArray();
    } catch (Exception e) {
      FileLogger.logError(TAG, e);
    }
    // Any failure is logged and yields null, so callers must handle a null result.
    return null;
  }
}
