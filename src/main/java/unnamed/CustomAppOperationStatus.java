/*
 * Holds an immutable status report of a code and four strings and exposes them through the
 * StatusReport getters, with value equality, hashing and a readable toString. Each getter returns
 * one field, for example getMessage returns otherPackageName and getDetails returns packageName.
 * equals compares each field against the getter that returns it, so two reports are equal when
 * they agree field by field.
 */
package unnamed;

import unnamed.CustomAppOperations.StatusReport;
import unnamed.CustomAppOperations.StatusReport.StatusCode;

final class CustomAppOperationStatus extends StatusReport {
  private final String packageName;
  private final StatusCode operationStatus;
  private final String statusMessage;
  private final String otherPackageName;
  private final String storagePath;

  CustomAppOperationStatus(String packageName, StatusCode operationStatus,
      String statusMessage , String otherPackageName, String storagePath, AccessMarker marker) {
    this.packageName = packageName;
    this.operationStatus = operationStatus;
    this.statusMessage = statusMessage;
    this.otherPackageName = otherPackageName;
    this.storagePath = storagePath;
  }

  public StatusCode getCode() {
    return operationStatus;
  }

  public String getMessage() {
    return otherPackageName;
  }

  public String getDetails() {
    return packageName;
  }

  public String getHint() {
    return statusMessage;
  }

  public String getDescription() {
    return storagePath;
  }

  /**
   * Accepts any StatusReport, not only this class; a null field here throws NullPointerException
   * instead of returning false.
   */
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StatusReport) {
      StatusReport statusReport = (StatusReport) o;
      return this.packageName.equals(statusReport.getDetails())
          && this.operationStatus.equals(statusReport.getCode())
          && this.statusMessage.equals(statusReport.getHint())
          && this.otherPackageName.equals(statusReport.getMessage())
          && this.storagePath.equals(statusReport.getDescription());
    } else {
      return false;
    }
  }

  /**
   * Folds the five field hashes in a fixed order, multiplying by 1000003 between XOR steps, so the
   * hash depends on field order; it stays consistent with equals because both use the same five
   * fields.
   */
  public final int hashCode() {
    return (((((this.packageName.hashCode() ^ 1000003) * 1000003 ^ this.operationStatus.hashCode())
        * 1000003 ^ this.statusMessage.hashCode()) * 1000003 ^ this.otherPackageName.hashCode())
        * 1000003) ^ this.storagePath.hashCode();
  }

  public final String toString() {
    String statusCode = operationStatus.toString();
    // Presizes the builder from the field lengths plus a fixed allowance for the literal labels,
    // so typical values need no regrowth.
    StringBuilder sb = new StringBuilder(statusCode.length() + 144 + packageName.length()
        + statusMessage.length() + otherPackageName.length() + storagePath.length());
    sb.append("CustomAppOperationStatus{packageName=");
    sb.append(packageName);
    sb.append(", operationStatus=");
    sb.append(statusCode);
    sb.append(", statusMessage=");
    sb.append(statusMessage);
    sb.append(", otherPackageName=");
    sb.append(otherPackageName);
    sb.append(", storagePath=");
    sb.append(storagePath);
    sb.append("}");
    return sb.toString();
  }
}
