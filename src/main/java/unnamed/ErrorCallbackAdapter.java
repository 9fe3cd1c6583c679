/*
 * A JobTask that never reports itself completed and reacts to any failure by calling refresh on
 * the Refreshable it was given; the Throwable itself is not used.
 */
package unnamed;

final class  ErrorCallbackAdapter extends JobTask {
    private final  Refreshable callback;

    public  ErrorCallbackAdapter( Refreshable  callback) {
        this.callback = callback;
    }

    @Override  public boolean isCompleted() {
        return false;
    }

    @Override  public void onFailure( Throwable t) {
        this.callback.refresh();
    }
}
