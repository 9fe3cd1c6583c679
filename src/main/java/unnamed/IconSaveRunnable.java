/*
 * Posted to the view by IconSaveTask after a successful save; when run, it loads the task's file
 * into the task's view through AppGridAdapter.loadIconInto.
 */
package unnamed;

class IconSaveRunnable implements Runnable {

    final IconSaveTask task;

    IconSaveRunnable(IconSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppGridAdapter.loadIconInto(this.task.adapter, this.task.file, this.task.view);
    }

}
