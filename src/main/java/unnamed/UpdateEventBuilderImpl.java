/*
 * Builds update events in which the status and received time are required and the release notes
 * and support info are optional. The required setters reject null immediately, while the optional
 * setters store whatever they get in payload and extra. build validates both required fields
 * together before creating the value object.
 */
package unnamed;

import java.time.Instant;

import javax.annotation.Nullable;

final class UpdateEventBuilderImpl extends Updates.UpdateEvent.UpdateEventBuilder {
  private Updates.UpdateEvent.UpdateStatus status;
  private InternalMetadata extra;
  private Instant receivedTime;
  private InternalMetadata payload;

  @Override
  public final Updates.UpdateEvent build() {
    // With neither required field set, the exception reads "Missing required properties:
    // updateStatus updateReceivedTime", so every missing field is reported at once.
    if (this.status == null || UpdateEventBuilderImpl.this.receivedTime == null) {
      StringBuilder sb = new StringBuilder();
      if (this.status == null) {
        sb.append(" updateStatus");
      }
      if (UpdateEventBuilderImpl.this.receivedTime == null) {
        sb.append(" updateReceivedTime");
      }
      throw new IllegalStateException("Missing required properties:" + sb.toString());
    }
    // The fifth constructor argument is always passed as null here.
    return new UpdateEventValue(
        status,
        extra,
        UpdateEventBuilderImpl.this.receivedTime,
        payload,
        null);
  }

  @Override
  public final Updates.UpdateEvent.UpdateEventBuilder setTimestamp(Instant updateReceivedTime) {
    if (updateReceivedTime == null) {
      throw new NullPointerException("Null updateReceivedTime");
    }
    this.receivedTime = updateReceivedTime;
    return this;
  }

  @Override
  public final Updates.UpdateEvent.UpdateEventBuilder setStatus(Updates.UpdateEvent.UpdateStatus updateStatus) {
    if (updateStatus == null) {
      throw new NullPointerException("Null updateStatus");
    }
    this.status = updateStatus;
    return this;
  }

  @Override
  final Updates.UpdateEvent.UpdateEventBuilder setReleaseNotes2(@Nullable InternalMetadata Payload) {
    this.payload = Payload;
    return this;
  }

  @Override
  final Updates.UpdateEvent.UpdateEventBuilder setSupportInfo2(@Nullable InternalMetadata SupportInfo) {
    this.extra = SupportInfo;
    return this;
  }
}
