/*
 * Immutable value holding two product ids, a processing-reason code and a user-data flag.
 * Instances are made through a mutable Builder whose defaults are -1, -1, 0 and true, and DEFAULT
 * repeats those same values explicitly. Equality and hashing cover all four fields, so two
 * instances built with the same values compare equal. Writing to a Parcel stores the four values
 * as numbered fields between a header, and the static CREATOR is the Parcelable hook for reading
 * them back.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options for setting up compliance.
 */
public final class ComplianceOptions extends AbstractParcelable {
  public static final ComplianceOptions DEFAULT;
  public static final Parcelable.Creator<ComplianceOptions> CREATOR;

  /**
   * Each call returns a fresh Builder with the defaults, so separate callers never share builder
   * state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the same default-filled Builder as builder().
   */
  public static final Builder builderFor(final Context context) {
    return builder();
  }

  private final int callerProductId;
  private final int dataOwnerProductId;
  private final int processingReason;
  private final boolean isUserData;

  /**
   * Package-private, so outside code obtains instances through Builder.build() or DEFAULT.
   */
  ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
    this.callerProductId = callerProductId;
    this.dataOwnerProductId = dataOwnerProductId;
    this.processingReason = processingReason;
    this.isUserData = isUserData;
  }

  @Override
  public final boolean equals(final Object o) {
    // instanceof is also false for null, so equals(null) returns false; the class is final, so no
    // subclass can make the comparison one-sided.
    if (!(o instanceof ComplianceOptions)) { return false; }

    final ComplianceOptions orig = (ComplianceOptions) o;
    return callerProductId == orig.callerProductId && dataOwnerProductId == orig.dataOwnerProductId && processingReason == orig.processingReason && isUserData == orig.isUserData;
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the fields equals compares, so equal instances always share a hash code.
    return Objects.hashCode(callerProductId, dataOwnerProductId, processingReason, isUserData);
  }

  @Override
  public final String toString() {
    int callerId = this.callerProductId;
    int dataOwnerId = this.dataOwnerProductId;
    int reason = this.processingReason;
    boolean userData = this.isUserData;
    // Starting capacity is the 88 characters of fixed label text (55+19+13+1) plus the decimal
    // length of each value. For example, ids 7 and 12, reason 0 and true give 1+55+2+19+1+13+4+1 =
    // 96. It is only a sizing hint, because StringBuilder grows if it is short.
    StringBuilder builder = new StringBuilder(String.valueOf(callerId).length() + 55 + String.valueOf(dataOwnerId).length() + 19 + String.valueOf(reason).length() + 13 + String.valueOf(userData).length() + 1);
    builder.append("ComplianceOptions{");
    builder.append("callerProductId=");
    builder.append(callerId);
    builder.append(", dataOwnerProductId=");
    builder.append(dataOwnerId);
    builder.append(", processingReason=");
    builder.append(reason);
    builder.append(", isUserData=");
    builder.append(userData);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    int callerId = this.callerProductId;
    // beginHeader returns a position that endHeader needs after every field is written. Field
    // numbers 1 to 4 tag the values in the parcel, so renumbering them changes the written form.
    int headerPosition = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeInt(dest, 1, callerId);
    ParcelWriter.writeInt(dest, 2, this.dataOwnerProductId);
    ParcelWriter.writeInt(dest, 3, this.processingReason);
    ParcelWriter.writeBoolean(dest, 4, this.isUserData);
    ParcelWriter.endHeader(dest, headerPosition);
  }

  /**
   * Not thread-safe; each setter returns this for chaining, and build() can be called repeatedly
   * to get separate instances with the current values.
   */
  public static final class Builder {
    private int callerProductId = -1;
    private int dataOwnerProductId = -1;
    private int processingReason = 0;
    private boolean isUserData = true;

    public ComplianceOptions build() {
      return new ComplianceOptions(this.callerProductId, this.dataOwnerProductId, this.processingReason, this.isUserData);
    }

    public Builder setCallerProductId(int callerProductId) {
      this.callerProductId = callerProductId;
      return this;
    }

    public Builder setDataOwnerProductId(int dataOwnerProductId) {
      this.dataOwnerProductId = dataOwnerProductId;
      return this;
    }

    public Builder setUserData(boolean isUserData) {
      this.isUserData = isUserData;
      return this;
    }

    public Builder setProcessingReason(int processingReason) {
      this.processingReason = processingReason;
      return this;
    }
  }

  static {
    // Setting each field to its builder default makes DEFAULT equal to builder().build().
    ComplianceOptions defaults = builder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setUserData(true).build();
    DEFAULT = defaults;
    CREATOR = new ComplianceOptionsCreator();
  }
}
