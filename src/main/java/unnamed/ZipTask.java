/*
 * Runs one unit of zip work either on the caller's thread or on a supplied executor, reporting
 * state and outcome through a shared ProgressMonitor. execute resets the monitor, marks it BUSY
 * and sets its type, then calls runTask. runTask runs the subclass's doWork and closes the monitor
 * with success or error. Subclasses supply calculateWork, doWork and getMonitorType, and call
 * checkCancelled during doWork to stop early once cancellation has been requested.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public abstract class ZipTask<T> {

	private final ProgressMonitor progress;
	private final boolean runInBackground;
	private final ExecutorService executor;

	public ZipTask(TaskConfig config) {
		this.progress = config.progress;
		this.runInBackground = config.runInBackground;
		this.executor = config.executor;
	}

	private void initProgress() {
		progress.reset();
		progress.setState(ProgressMonitor.State.BUSY);
		progress.setMonitorType(getMonitorType());
	}

	/**
	 * Each outcome ends the monitor once: success after doWork returns, error otherwise.
	 * ZipException2 is rethrown as is and any other exception is wrapped, so callers only ever see
	 * ZipException2.
	 */
	private void runTask(T input, ProgressMonitor progressMonitor)
			throws ZipException2 {
		try {
			doWork(input, progressMonitor);
			progressMonitor.endSuccess();
		} catch (ZipException2 e) {
			progressMonitor.endError(e);
			throw e;
		} catch (Exception e) {
			progressMonitor.endError(e);
			throw new ZipException2(e);
		}
	}

	public void execute(final T input) throws ZipException2 {
		// The BUSY guard applies only in background mode, so a second background execute on a
		// monitor still in use is rejected, while foreground calls are not checked.
		if (runInBackground && ProgressMonitor.State.BUSY.equals(progress.getState())) {
			throw new ZipException2("invalid operation - Zip4j is in busy state");
		}

		initProgress();

		if (runInBackground) {
			// Total work is computed and set only in background mode; foreground runs never call
			// calculateWork.
			long workCompleted = calculateWork(input);
			progress.setTotalWork(workCompleted);
			executor.execute(new Runnable() {
				@Override public void run() {
					try {
						runTask(input, progress);
					} catch (ZipException2 e) {
						//all exceptions captured in progress monitor
					} finally {
						executor.shutdown();
					}
				}
			});
		} else {
			runTask(input, progress);
		}
	}

	/**
	 * checks whether caller has requested a task cancellation
	 * 
	 * @throws ZipException2
	 */
	protected void checkCancelled() throws ZipException2 {
		// Leaves the monitor READY with result CANCELLED; the thrown exception then reaches
		// runTask, which also passes it to endError.
		if (progress.isCancelled()) {
			progress.setResult(ProgressMonitor.Result.CANCELLED);
			progress.setState(ProgressMonitor.State.READY);
			throw new ZipException2("Task cancelled",
					ZipException2.ErrorType.TASK_CANCELLED_EXCEPTION);
		}
	}

	protected abstract long calculateWork(T input);

	protected abstract void doWork(T input, ProgressMonitor progressMonitor)
			throws IOException;

	protected abstract ProgressMonitor.MonitorType getMonitorType();

	/**
	 * Bundles the constructor's inputs; ZipTask reads these private fields directly, as an
	 * enclosing class may.
	 */
	public static class TaskConfig {
		private final ExecutorService executor;
		private final boolean runInBackground;
		private final ProgressMonitor progress;

		public TaskConfig(ExecutorService executor, boolean runInBackground,
				ProgressMonitor progress) {
			this.executor = executor;
			this.runInBackground = runInBackground;
			this.progress = progress;
		}
	}

}
