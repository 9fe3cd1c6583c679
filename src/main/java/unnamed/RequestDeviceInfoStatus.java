/*
 * Immutable ActionResult holding a status and a device info detail. It is compared and hashed
 * through those two values alone.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class RequestDeviceInfoStatus extends OperationResult3.ActionResult {
  private final OperationResult3.ActionResult.ActionStatus status;
  private final OperationResult3.ActionResult.Detail deviceInfo;

  RequestDeviceInfoStatus(OperationResult3.ActionResult.ActionStatus status, OperationResult3.ActionResult.Detail deviceInfo, DefaultConstructorMarker marker) {
    this.status = status;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public OperationResult3.ActionResult.Detail deviceInfo() {
    return deviceInfo;
  }

  @Override
  public OperationResult3.ActionResult.ActionStatus getStatus() {
    return status;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof OperationResult3.ActionResult) {
      OperationResult3.ActionResult other = (OperationResult3.ActionResult) obj;
      // Any ActionResult whose getStatus and deviceInfo match counts as equal, not only this
      // class. The check assumes both fields are non-null.
      if (status.equals(other.getStatus()) && deviceInfo.equals(other.deviceInfo())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The status hash is XORed with 1000003, multiplied by 1000003, then XORed with the detail
    // hash. This keeps the hash consistent with equals.
    return (status.hashCode() ^ 1000003) * 1000003 ^ deviceInfo.hashCode();
  }

  @Override
  public final String toString() {
    return "RequestDeviceInfoStatus{status=" + status.toString() + ", deviceInfo=" + deviceInfo.toString() + "}";
  }
}
