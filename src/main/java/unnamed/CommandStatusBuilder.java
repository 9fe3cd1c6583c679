/*
 * Builder for a command result that needs five properties: an id, create and complete times, a
 * state and a status. Each setter returns this so calls can be chained in any order. build creates
 * the result only when all five are set; otherwise it throws IllegalStateException naming each one
 * still unset. setStatus fills the state field and setOutcome fills the status field.
 */
package unnamed;

import java.time.Instant;

final class CommandStatusBuilder extends OperationResult3.Builder {
  private String commandId;
  private Instant createTime;
  private Instant completeTime;
  private OperationResult3.Status2 state;
  private OperationResult3.Outcome status;

  @Override
  public final OperationResult3 build() {
    if (commandId != null
        && createTime != null
        && completeTime != null
        && state != null
        && status != null) {
      return new AutoValue_CommandResultImpl(
          commandId, createTime, completeTime, state, status, null);
    }
    // Each name is added with a leading space, so if createTime and status are unset the message
    // reads "Missing required properties: createTime status".
    StringBuilder missing = new StringBuilder();
    if (commandId == null) {
      missing.append(" commandId");
    }
    if (createTime == null) {
      missing.append(" createTime");
    }
    if (completeTime == null) {
      missing.append(" completeTime");
    }
    if (state == null) {
      missing.append(" state");
    }
    if (status == null) {
      missing.append(" status");
    }
    throw new IllegalStateException("Missing required properties:" + missing);
  }

  @Override
  public final OperationResult3.Builder setId(String commandId) {
    if (commandId == null) {
      throw new NullPointerException("Null commandId");
    }
    this.commandId = commandId;
    return this;
  }

  @Override
  public final OperationResult3.Builder setCompleteTime(Instant completeTime) {
    if (completeTime == null) {
      throw new NullPointerException("Null completeTime");
    }
    this.completeTime = completeTime;
    return this;
  }

  @Override
  public final OperationResult3.Builder setCreateTime(Instant createTime) {
    if (createTime == null) {
      throw new NullPointerException("Null createTime");
    }
    this.createTime = createTime;
    return this;
  }

  @Override
  public final OperationResult3.Builder setStatus(OperationResult3.Status2 state) {
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    return this;
  }

  @Override
  final OperationResult3.Builder setOutcome(OperationResult3.Outcome status) {
    this.status = status;
    return this;
  }
}
