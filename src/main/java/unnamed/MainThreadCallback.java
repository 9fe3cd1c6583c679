/*
 * Sign-out callback that, on completion, posts a SignOutDisconnectTask to the main-thread handler
 * obtained from the connection handler's context. The follow-up therefore runs on the main thread,
 * not on the thread that signalled completion.
 */
package unnamed;

final class MainThreadCallback implements BaseClient.SignOutCallbacks {
    final ApiConnectionHandler connectionHandler;

    MainThreadCallback(ApiConnectionHandler apiConnectionHandler) {
        this.connectionHandler = apiConnectionHandler;
    }

    @Override
    public final void onComplete() {
        GoogleApiManager.getMainHandler(this.connectionHandler.context).post(new SignOutDisconnectTask(this));
    }
}
