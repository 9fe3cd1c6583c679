package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Contains the wait time returned in a response before the next request.
 *
 */
public abstract class WaitTimeResponse {

  /**
   * Factory used by parse to wrap the parsed wait.
   */
  static WaitTimeResponse create(long nextRequestWaitMillis) {
    return new LogResponseImpl(nextRequestWaitMillis);
  }

  /**
   * If set, this request should be delayed by the specified number
   * of milliseconds.
   */
  public abstract long getNextRequestWaitMillis();

  /**
   * Parses {@link WaitTimeResponse} from a json stream.
   */
  public static WaitTimeResponse parse(Reader reader) throws IOException {
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          // The wait may arrive as a JSON string or as a number, for example "5000" or 5000. Both
          // are read as a long, and the first matching field returns at once.
          if (jsonReader.peek() == JsonToken.STRING) {
            return WaitTimeResponse.create(Long.parseLong(jsonReader.nextString()));
          } else {
            return WaitTimeResponse.create(jsonReader.nextLong());
          }
        } else {
          jsonReader.skipValue();
        }
      }

      // This is reached only when the object ends without the field.
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // The reader is closed on every path, which also closes the wrapped Reader.
      jsonReader.close();
    }
  }
}
