/*
 * Posted to the view by IconDownloadReceiver after a successful download; when run, it loads the
 * receiver's file into the receiver's view through AppGridAdapter.loadIconInto.
 */
package unnamed;

class ReloadIconRunnable implements Runnable {

    final IconDownloadReceiver receiver;

    ReloadIconRunnable(IconDownloadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        AppGridAdapter.loadIconInto(this.receiver.adapter, this.receiver.file, this.receiver.view);
    }

}
