package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

/**.
 *
 * A wrapper for {@link RollingLogFile} to asynchronously write log messages
 */
public class AsyncLogWriter implements Runnable {

	/**
	 * The logger id for this class
	 */
	private static final String TAG = "r04";


	/**
	 * The writer delegate used by this utility
	 */
	private final RollingLogFile fileWriter;

	/**
	 * Lock held by the writer thread while it runs
	 */
	private final ReentrantLock lock = new ReentrantLock();

	/**
	 *  A simple queue of pending messages to be written to the file asynchronously
	 */
	private final LinkedBlockingQueue<NamedTimestamp> queue = new LinkedBlockingQueue<>(100);
	/**
	 * Written by stop and flush from other threads, hence volatile.
	 */
	private volatile boolean running;
	private List<SecretMasker> filters;

	/**
	 * Creates a writer for the given log file path
	 * @param path the log file path
	 */
	public AsyncLogWriter(String path) {
		this.fileWriter = new RollingLogFile(path);
	}
	
	/**.
	 *
	 * Notify that there is no more data to be written, closes this utility
	 */
	public void closeWriter() {
		this.fileWriter.close2();
	}

	/**.
	 *
	 * Requests this utility to close itself after processing the existing messages in the queue
	 */
	public void requestClose() {
		try {
			// The queue holds at most 100 items, so this blocks while it is full, as enqueue and
			// flush do.
			queue.put(closeMarker);
		} catch (InterruptedException e) {
			Log.e(TAG, "Unexpected interruption", e);
		}
	}

	public void enqueue(NamedTimestamp pending) {
		// It is safe to process even if the thread is interrupted so suppress it
		boolean interrupted = Thread.currentThread().isInterrupted();
		// Clearing the flag first keeps queue.put from throwing at once on an already interrupted
		// thread.
		if (interrupted) {
			// Consume the interruption, restoring the state will happen at the end of this call
			Thread.interrupted();
		}

		// Nothing is queued when logging is turned off
		if (Logger2.getLogLevel() != 1000) {
			try {
				queue.put(pending);
			} catch (InterruptedException e) {
				Log.e(TAG, "Unexpected interruption", e);
			}
			if (interrupted) {
				// Restore the interruption state for current thread, if appropriate
				Thread.currentThread().interrupt();
			}
		}
	}
	
	/**
	 * Update the filters to be applied 
	 * @param filters
	 */
	public synchronized void setFilters(List<SecretMasker> filters) {
		this.filters = filters;
	}
	
	/**.
	 *
	 * Instructs this utility to stop as soon as possible
	 */
	public void stop() {
		running = false;
	}
	
	/**.
	 *
	 * Instructs this utility to flush data and then stop. lock would be released before returning
	 */
	public void flush() {
		// running is cleared before the marker is queued. A writer blocked in take then wakes,
		// leaves its loop and drains the rest.
		running = false;
		try {
			queue.put(flushMarker);
		} catch (InterruptedException e) {
			Log.e(TAG, "Unexpected interruption", e);
		}
		// Blocks until the writer thread releases the lock at the end of run
		lock.lock();
		lock.unlock();
	}

	@Override
	public void run() {
		// The lock is held for the whole run, which is what flush waits on. If run has not started
		// yet, flush returns without waiting.
		lock.lock();
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		running = true;
		NamedTimestamp pending = null;
		
		while(running) {
			try {
				pending = queue.take();
				// Markers are recognised by timestamp alone (-1 close, -2 flush). A real message
				// carrying either timestamp is treated as a marker.
				if (pending.getTimestamp() == closeMarker.getTimestamp()) {
					closeWriter();
					continue;
				} else if (pending.getTimestamp() == flushMarker.getTimestamp()) {					
					continue;
				}
			} catch (InterruptedException e) {
				Log.e(TAG, "Unexpected interruption", e);
			}
			if (pending != null) {
				// Filters are read under the same monitor as setFilters. Each masker is applied to
				// the previous masker's output, in list order.
				synchronized (this) {
					if(null != filters && null != pending.getName()) {
						for(SecretMasker filter : filters) {
							pending.setName(filter.mask(pending.getName()));
						}
					}
				}
				fileWriter.write(pending);
			}
		}
		
		// writing all the pending messages 
		while (true) {
			NamedTimestamp messageObj = queue.poll();
			if (messageObj == null) {
				break;
			}
			if (messageObj.getTimestamp() == closeMarker.getTimestamp()) {
				closeWriter();
				messageObj = null;
			} else if (messageObj.getTimestamp() == flushMarker.getTimestamp()) {
				messageObj = null;
			}
			if (messageObj != null) {
				fileWriter.write(messageObj);
			}
		}
		
		fileWriter.close2();
		lock.unlock();
	}
		
	/**
	 * A special message representing the end of valid messages, the writer will close itself
	 * after processing this message
	 */
	public static final NamedTimestamp closeMarker 	= new NamedTimestamp(-1, "LOG_CLOSE_MARKER");

	/**
	 * A special message used to wake the writer so that it writes the messages left in the queue
	 * and stops
	 */
	public static final NamedTimestamp flushMarker 	= new NamedTimestamp(-2, "LOG_FLUSH_MARKER");
}
