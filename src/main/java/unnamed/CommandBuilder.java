/*
 * Builds an Identity2 whose only property, the command id, is set through setName. A null id is
 * rejected at once with NullPointerException. build throws IllegalStateException naming the id
 * when it was never set; otherwise it returns a GetCommandRequest with a null second argument.
 */
package unnamed;

final class CommandBuilder extends Identity2.Builder {
  private String commandId;

  CommandBuilder() {}

  @Override
  public final Identity2.Builder setName(String commandId) {
    if (commandId == null) {
      throw new NullPointerException("Null commandId");
    }
    this.commandId = commandId;
    return this;
  }

  @Override
  public final Identity2 build() {
    String missing = "";
    if (this.commandId == null) {
      missing += " commandId";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new GetCommandRequest(this.commandId, null);
  }
}
