package unnamed;

/**
 * A {@link Runnable} that disconnects an {@link ApiConnectionHandler} from its backing service.
 */
final class SignOutDisconnectTask implements Runnable {
  final MainThreadCallback owner;

  SignOutDisconnectTask(MainThreadCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ApiConnectionHandler connectionHandler = this.owner.owner;
    // The disconnect reason is the client's runtime class name followed by the sign-out suffix.
    ApiConnectionHandler.getClient(connectionHandler).disconnect(ApiConnectionHandler.getClient(connectionHandler).getClass().getName().concat(" disconnecting because it was signed out."));
  }
}
