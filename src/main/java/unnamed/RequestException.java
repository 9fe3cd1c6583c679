package unnamed;

public class RequestException
extends Exception {
   public RequestException(String message, Throwable cause) {
      this(message, cause, null);
   }

   public RequestException(String message, Throwable cause, String requestId) {
      // A null message becomes "null". "timeout" with ID abc gives "timeout [Request ID: abc]".
      super(String.valueOf(message).concat(requestId != null ? " [Request ID: " + requestId + "]" : ""), cause);
   }

   // Bits 2 and 4 of mask select the default (null) for cause and requestId.
   public RequestException(String message, Throwable cause, String requestId, int mask, DefaultArgsMarker marker) {
      // The marker is never read. Mask 6 drops both cause and requestId.
      this(message, (mask & 2) != 0 ? null : cause, (mask & 4) != 0 ? null : requestId);
   }
}
