/*
 * Downloads one file over an HTTP connection on a worker thread. It appends to a local file and
 * resumes from the bytes already on disk by sending a Range request. run checks the pause, cancel
 * and interrupt flags, makes the completed-byte count match the file length, connects, and picks a
 * path from the response code. streamToFile then hands the streams to copyStream, which reads 8 KB
 * chunks until end of stream or until a flag is seen. State and progress are written to the
 * download manager through one shared ContentValues, and each outcome is reported to the listener.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runnable that holds the information about a single download task and
 * downloads the data.
 */
public class DownloadTask implements Runnable {

	/**
	 * Serves both as the log tag and as the name given to the worker thread in run.
	 */
	private static final String	TAG	= "ao1";

	private final DownloadInfo	downloadInfo;
	private final HttpConnection	connection;
	private final ConnectionListener		listener;

	/**
	 * Set by pause from another thread; it is polled before connecting and before each chunk read,
	 * so it takes effect only between reads.
	 */
	private volatile boolean		paused;

	private volatile boolean		cancelled;

	/**
	 * Reused for every database update in this task; each use clears it first so that columns from
	 * an earlier update are not written again.
	 */
	private final ContentValues	values;

	/**
	 * interrupt sets both of these; waitingForNetwork only chooses between WAITING_FOR_NETWORK and
	 * NOT_STARTED when the interruption is handled.
	 */
	private volatile boolean		interrupted;
	private volatile boolean		waitingForNetwork;
	/**
	 * Set only when read returns -1; streamToFile uses it to decide whether to call
	 * finishDownload, and flushAndClose uses it to choose between finish(false) and close.
	 */
	private volatile boolean		reachedEnd;

	/**
	 * Creates the task for the given download information, the connection it uses and the listener on it.
	 * @param info
	 * @param connection
	 * @param listener
	 */
	public DownloadTask(final DownloadInfo info, final HttpConnection connection, final ConnectionListener listener) {

		this.downloadInfo = info;

		this.connection = connection;
		this.listener = listener;

		values = new ContentValues();
	}

	/**
	 * Adds Range header in case of resuming download. If there is data already downloaded it resumes from there. If no data
	 * is downloaded it starts the download from the beginning
	 */
	private void addRangeHeader(HttpConnection connection2) {
		//Request the data without compression
		connection2.setHeader("Accept-Encoding", "identity");
		// The range is open-ended from the stored count, e.g. 1500 completed bytes gives
		// "bytes=1500-". With zero bytes no Range is sent, so a full 200 response is expected.
		// Identity encoding keeps the byte offsets equal to the bytes written to the file.
		if (downloadInfo.getCompletedBytes() > 0L) {

			FileLogger.logDebugMessages(TAG, "Adding range header: ", "bytes=" + downloadInfo.getCompletedBytes(), "-");
			connection2.setHeader("Range", "bytes=" + downloadInfo.getCompletedBytes() + "-");
		}

	}

	/**
	 * Close errors are ignored because reading has already stopped, whatever the outcome.
	 */
	private void closeStream(InputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
		}
	}

	private void flushAndClose(OutputStream stream) {
		try {
			stream.flush();
		} catch (IOException e) {
			//Attempt to close anyway.
		} finally {
			try {
				// An EncryptingFileOutputStream whose input did not reach the end gets
				// finish(false) instead of close; every other case is closed normally.
				if (stream instanceof EncryptingFileOutputStream && !reachedEnd) {
					//Writing did not reach the end of the stream
					((EncryptingFileOutputStream) stream).finish(false);
				} else {
					stream.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Runs only after read returned -1. A total of -1 means the length is unknown, so any count is
	 * accepted. With a known total such as 10000 and 9800 completed, the download fails. Otherwise
	 * the state becomes POST_DOWNLOAD_PROCESSING or COMPLETE.
	 */
	private void finishDownload() {
		//Verify that if content length is specified that it is equal to the current size of the file.
		if (downloadInfo.getTotalBytes() != -1 && downloadInfo.getCompletedBytes() != downloadInfo.getTotalBytes()) {
			//Size mismatch, the download fails.
			FileLogger.logErrorMessages(TAG, "Size mismatch after stream end ", downloadInfo.toString());
			// Setting the retry count to the policy maximum before onFailed marks this failure as
			// one that has used up its retries.
			downloadInfo.setRetryCount(DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount());
			listener.onFailed(downloadInfo);
		} else {
			FileLogger.logInfoMessages(TAG, "Completed download ", downloadInfo.toString());
			if (downloadInfo.isNeedsPostProcessing()) {

				downloadInfo.setState(DownloadState.POST_DOWNLOAD_PROCESSING);
			} else {
				downloadInfo.setState(DownloadState.COMPLETE);
			}

			// The state is stored before post-processing starts, so if the task is run again, run
			// sees POST_DOWNLOAD_PROCESSING and goes straight to postProcess without downloading.
			values.clear();
			values.put("STATE", downloadInfo.getState().ordinal());
			DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

			if (downloadInfo.isNeedsPostProcessing()) {
				postProcess();
			} else {
				listener.onCompleted(downloadInfo);
			}

		}
	}

	/**
	 *  Runs the post processor on the downloaded file and reports the result to the listener
	 */
	private void postProcess() {
		// There are three outcomes. If no processor is built, the task fails with the retry count
		// at the maximum. If the manager is paused, it fails without touching the retry count.
		// Otherwise the processor's boolean result decides. Failures are recorded per URL through
		// reportPostprocessFailed, which run consults via isPostprocessFailedPermanently; a
		// success clears that record.
		listener.onPostProcessStart(downloadInfo);
		ImageSource imageSource = listener.getPostProcessorFactory().createProcessor(downloadInfo);
		DownloadManager mgr = DownloadManager.getInstance();

		//If postprocessor is unavailable, we just fail right away
		if (imageSource == null) {
			FileLogger.logErrorMessages(TAG, "Could not construct post processor for tag ", downloadInfo.getPostProcessorTag());
			downloadInfo.setRetryCount(DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount());
			mgr.reportPostprocessFailed(downloadInfo.getUrl(), downloadInfo.getSourceTag());
			listener.onFailed(downloadInfo);

		} else if (mgr.isPaused()) {
			FileLogger.logErrorMessages(TAG, "Post processing failed for ", downloadInfo.toString());
			mgr.reportPostprocessFailed(downloadInfo.getUrl(), downloadInfo.getSourceTag());
			listener.onFailed(downloadInfo);

		} else { //Check the result of the post processor
			if (imageSource.postProcess()) {
				FileLogger.logInfoMessages(TAG, "Post processing successful. Completed download ", downloadInfo.toString());
				mgr.resetPostprocessFailedByUrl(downloadInfo.getUrl());
				downloadInfo.setState(DownloadState.COMPLETE);

				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

				listener.onCompleted(downloadInfo);
			} else {
				FileLogger.logErrorMessages(TAG, "Post processing failed for ", downloadInfo.toString());
				mgr.reportPostprocessFailed(downloadInfo.getUrl(), downloadInfo.getSourceTag());
				listener.onFailed(downloadInfo);
			}
		}
	}

	/**
	 * Content-Length is used only when Transfer-Encoding is absent. A missing or unparsable value
	 * such as "abc" leaves the total at -1. The total is stored, and when it is unknown and the
	 * transfer is not chunked, onCannotResume is raised before onResume.
	 */
	private void readResponseHeaders() {
		String transferEncoding = connection.getHeaderField("Transfer-Encoding");

		if (transferEncoding == null) {
			String contentLength = connection.getHeaderField("Content-Length");
			if (contentLength == null) {
				downloadInfo.setTotalBytes(-1);
			} else {
				try {
					long cl = Long.parseLong(contentLength);
					downloadInfo.setTotalBytes(cl);
				} catch (Exception e) {
					downloadInfo.setTotalBytes(-1);
				}
			}
		} else {
			FileLogger.logInfoMessages(TAG, "Ignoring Content-Length since Transfer-Encoding is also defined");
			downloadInfo.setTotalBytes(-1);
		}

		values.clear();
		values.put("TOTAL_BYTES", downloadInfo.getTotalBytes());
		DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

		if (downloadInfo.getTotalBytes() == -1 && (transferEncoding == null || !transferEncoding.equalsIgnoreCase("chunked"))) {
			listener.onCannotResume(downloadInfo);
		}

		listener.onResume(downloadInfo);
	}

	/**
	 * Returns true when the path has no parent, when the parent is already a directory, or when
	 * mkdirs creates it; any exception counts as failure.
	 */
	private boolean ensureParentDirectory() {
		try {
			File file = new File(downloadInfo.getFilePath());
			File parent = file.getParentFile();
			return parent == null || parent.isDirectory() || parent.mkdirs();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
			return false;
		}
	}

	/**
	 * The file is opened in append mode, so new bytes follow those already on disk, at the offset
	 * the Range header asked for.
	 */
	private void streamToFile() {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			inputStream = connection.getInputStream();

			FileLogger.logDebugMessages(TAG, "Using regular file stream");
			outputStream = new FileOutputStream(downloadInfo.getFilePath(), true);

			copyStream(inputStream, outputStream);
		} catch (IOException e) {
			// Only opening the input or the file can throw here, because copyStream handles its
			// own read and write errors.
			FileLogger.logErrorWithDetails(TAG, e, "on Http Error:" + 500);
			downloadInfo.setState(DownloadState.NOT_STARTED);
			downloadInfo.setErrorMessage(e.getMessage());
			values.clear();
			values.put("STATE", downloadInfo.getState().ordinal());
			values.put("ERROR_MESSAGE", downloadInfo.getErrorMessage());
			DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
			listener.onError(downloadInfo, 500, e.getLocalizedMessage());
		} finally {
			// Runs on every outcome, so the byte count reached so far is persisted even after an
			// error, a pause or a cancel.
			values.clear();
			values.put("COMPLETED_BYTES", downloadInfo.getCompletedBytes());
			DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

			if (inputStream != null) {
				closeStream(inputStream);
			}

			if (outputStream != null) {
				flushAndClose(outputStream);
			}
		}

		// Checked after both streams are closed, so finishDownload acts on a file whose data has
		// been flushed and a count that has been persisted.
		if (reachedEnd) {
			finishDownload();
		}
	}

	/**
	 * The flags are checked at the top of every iteration in the order cancel, pause, interrupt,
	 * so a cancel wins when several are set at once. Each path persists its state and returns,
	 * leaving reachedEnd false.
	 */
	private void copyStream(InputStream inputStream, OutputStream outputStream) {

		byte[] buffer = new byte[8 * 1024];

		int count = 0;
		int len = 0;

		while (true) {

			//Check whether user cancelled
			if (cancelled) {
				FileLogger.logInfoMessages(TAG, "Download cancelled by user ", downloadInfo.toString());
				downloadInfo.setState(DownloadState.USER_CANCELLED);
				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onCancelled(downloadInfo);
				return;
			}

			//Check whether user paused
			if (paused) {
				FileLogger.logInfoMessages(TAG, "Download paused by user ", downloadInfo.toString());
				downloadInfo.setState(DownloadState.USER_PAUSED);
				values.clear();
				values.put("COMPLETED_BYTES", downloadInfo.getCompletedBytes());
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onPaused(downloadInfo);
				return;
			}

			if (interrupted) {
				//Check whether it is interrupted due to network closure
				FileLogger.logInfoMessages(TAG, "Download is interrupted download id " + downloadInfo.getDownloadId());
				if (waitingForNetwork) {
					downloadInfo.setState(DownloadState.WAITING_FOR_NETWORK);
				} else {
					downloadInfo.setState(DownloadState.NOT_STARTED);
				}
				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				values.put("COMPLETED_BYTES", downloadInfo.getCompletedBytes());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onInterrupted(downloadInfo);
				return;
			}

			// The read blocks, so a flag set while it waits is seen only after it returns data or
			// fails.
			try {
				//This is blocking call!!! 
				len = inputStream.read(buffer);
			} catch (IOException e) {
				//Stream ended early: stop without reporting an error
				if ("unexpected end of stream".equals(e.getMessage())) {
					// This return leaves reachedEnd false and reports nothing, so the download is
					// not finished, but streamToFile still persists the bytes counted so far.
					return;
				}

				FileLogger.logErrorWithDetails(TAG, e, "on Http Error:" + 500);
				downloadInfo.setState(DownloadState.NOT_STARTED);
				downloadInfo.setErrorMessage(e.getMessage());
				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				values.put("ERROR_MESSAGE", downloadInfo.getErrorMessage());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onError(downloadInfo, 500, e.getLocalizedMessage());
				return;
			}

			// A return of -1 is the only normal end of stream.
			if (len == -1) {
				reachedEnd = true;
				return;
			} else {
				try {
					outputStream.write(buffer, 0, len);
				} catch (IOException e) {
					FileLogger.logErrorWithDetails(TAG, e, "on Http Error:" + 500);
					downloadInfo.setState(DownloadState.NOT_STARTED);
					downloadInfo.setErrorMessage(e.getMessage());
					values.clear();
					values.put("STATE", downloadInfo.getState().ordinal());
					values.put("ERROR_MESSAGE", downloadInfo.getErrorMessage());
					DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
					listener.onError(downloadInfo, 500, e.getLocalizedMessage());
					return;
				}

				// The count grows only after a successful write, so it matches the bytes in the
				// file.
				downloadInfo.setCompletedBytes(downloadInfo.getCompletedBytes() + len);
				FileLogger.logDebugMessages(TAG,
						"Downloaded " + downloadInfo.getCompletedBytes(), " of total:" + downloadInfo.getTotalBytes()
								+ " for job " + downloadInfo.getDownloadId());

				// The post-increment compares the old value, so the first report comes on the 11th
				// chunk and the count then restarts from 0. That gives a report every 11 chunks,
				// about 88 KB when reads fill the buffer.
				if (count++ == 10) {

					count = 0;

					// Progress is written to the database only while the service runs, but the
					// listener is told of it every time.
					if (DownloadManager.getInstance().isServiceRunning()) {
						values.clear();
						values.put("COMPLETED_BYTES", downloadInfo.getCompletedBytes());
						DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
					}

					listener.onProgress(downloadInfo);
				}
			}
		}
	}

	//When interrupted, we also store whether it was due to network loss
	public void interrupt(boolean waitingForNetwork) {
		// waitingForNetwork is written before the volatile interrupted flag, so a thread that sees
		// interrupted as true also sees the matching reason.
		this.waitingForNetwork = waitingForNetwork;
		interrupted = true;
	}

	/**
	 * Like pause, this only sets a flag; the running task acts on it at its next check.
	 */
	public void cancel() {
		cancelled = true;
	}

	public void pause() {
		paused = true;
	}

	//Here the job starts
	@Override
	public void run() {

		// Renames whichever pool thread runs the task.
		Thread.currentThread().setName(TAG);

		try {
			// The same flags are checked before any network work, so a task paused or cancelled
			// while queued ends here without connecting. This interrupt path persists only the
			// state, not the byte count.
			if (cancelled) {
				FileLogger.logInfoMessages(TAG, "Download cancelled by user ", downloadInfo.toString());
				downloadInfo.setState(DownloadState.USER_CANCELLED);
				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onCancelled(downloadInfo);
				return;
			}

			if (paused) {
				FileLogger.logInfoMessages(TAG, "Download paused by user ", downloadInfo.toString());
				downloadInfo.setState(DownloadState.USER_PAUSED);
				values.clear();
				values.put("COMPLETED_BYTES", downloadInfo.getCompletedBytes());
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onPaused(downloadInfo);
				return;
			}

			if (interrupted) {
				FileLogger.logInfoMessages(TAG, "Download interrupted ", downloadInfo.toString());
				if (waitingForNetwork) {
					//Check whether it is interrupted due to network closure
					downloadInfo.setState(DownloadState.WAITING_FOR_NETWORK);
				} else {
					downloadInfo.setState(DownloadState.NOT_STARTED);
				}
				values.clear();
				values.put("STATE", downloadInfo.getState().ordinal());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				listener.onInterrupted(downloadInfo);
				return;
			}

			if (TextUtils.isEmpty(downloadInfo.getUrl())) {
				final String url = connection.getRequestMethod();
				if (TextUtils.isEmpty(url)) {
					FileLogger.logErrorMessages(TAG, "Fetching download URL failed");
					//No URL has been specified
					listener.onFailed(downloadInfo);
					return;
				} else {
					downloadInfo.setUrl(url);
					values.clear();
					values.put("URL", url);
					DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
				}
			}

			// A URL whose post-processing is recorded as permanently failed is rejected before any
			// download, with the retry count set to the maximum.
			if (DownloadManager.getInstance().isPostprocessFailedPermanently(downloadInfo.getUrl())) {

				FileLogger.logErrorMessages(TAG, "Postprocessing has failed permanently for the URL");
				downloadInfo.setRetryCount(DownloadManager.getInstance().getDownloadPolicy().getMaxRetryCount());
				listener.onFailed(downloadInfo);
				return;
			}

			// A file that is already fully downloaded and awaiting processing needs no connection.
			if (downloadInfo.getState() == DownloadState.POST_DOWNLOAD_PROCESSING) {
				postProcess();
				return;
			}

			File currentFile = new File(downloadInfo.getFilePath());
			// The file length overrides the stored count. For example, if 5000 bytes are stored
			// but the file holds 4096, the count becomes 4096 and the Range starts there. A
			// missing file has length 0, so a full download follows.
			if (currentFile.length() != downloadInfo.getCompletedBytes()) {
				FileLogger.logErrorMessages(TAG, "Size mismatch between file size (" + currentFile.length() +
						") and completed bytes (" + downloadInfo.getCompletedBytes() + "). Reconciling.");
				downloadInfo.setCompletedBytes(currentFile.length());
				values.clear();
				values.put("COMPLETED_BYTES", currentFile.length());
				DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
			}

			if (!ensureParentDirectory()) {
				listener.onNoNetwork(downloadInfo);
				return;
			}

			connection.setFollowRedirects(connection.isConnected());

			addRangeHeader(connection);

			FileLogger.logDebugMessages(TAG, "Trying connection to ", downloadInfo.getUrl());
			connection.connect();
			FileLogger.logDebugMessages(TAG, "Connection established with ", downloadInfo.getUrl());

			int responseCode = connection.getResponseCode();

			FileLogger.logDebugMessages(TAG, "Response Code received " + responseCode);

			switch (responseCode) {

				// A 200 reply sends the whole body, so when bytes already exist, appending it
				// would duplicate data.
				case 200:
					//The server sent the whole content; if data was already downloaded it cannot be resumed
					if (downloadInfo.getCompletedBytes() > 0) {
						FileLogger.logErrorMessages(TAG, "Download cannot be resumed ", downloadInfo.toString());
						listener.onCannotResume(downloadInfo);
						return;
					} else {
						//If not then start a new download
						downloadInfo.setState(DownloadState.ONGOING);

						values.clear();
						values.put("STATE", downloadInfo.getState().ordinal());
						DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());

						readResponseHeaders();
						listener.onResume(downloadInfo);
					}
					break;


				// With no bytes stored, no Range was sent, so a partial reply cannot be placed at
				// offset 0.
				case 206: {
					//Partial content while nothing has been downloaded yet
					if (downloadInfo.getCompletedBytes() == 0) {
						FileLogger.logErrorMessages(TAG, "Download cannot be resumed ", downloadInfo.toString());
						listener.onCannotResume(downloadInfo);
						return;
					} else {
						FileLogger.logInfoMessages(TAG, "Resuming download ", downloadInfo.toString());

						downloadInfo.setState(DownloadState.ONGOING);
						values.clear();
						values.put("STATE", downloadInfo.getState().ordinal());
						DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
						listener.onResume(downloadInfo);
					}
					break;
				}

				// The server rejects the requested offset, as when the file already holds the
				// whole body.
				case 416: {
					//The requested range cannot be satisfied
					FileLogger.logErrorMessages(TAG, "Download cannot be resumed. Request range unsatisfied ", downloadInfo.toString());
					listener.onCannotResume(downloadInfo);
					return;
				}

				case 401: {
					FileLogger.logErrorMessages(TAG, "Download unauthorized ", downloadInfo.toString());
					listener.onUnauthorized(downloadInfo);
					return;
				}

				// Every other response code is reported through onError.
				default: {
					FileLogger.logErrorMessages(TAG, "on Http Error:" + 500 + " " + downloadInfo + " responseCode: " + responseCode);
					downloadInfo.setErrorMessage("Http Error:" + 500);
					values.clear();
					values.put("ERROR_MESSAGE", downloadInfo.getErrorMessage());
					DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
					listener.onError(downloadInfo, 500, connection.getUrl());
					return;
				}
			}

			// Reached only through the 200 and 206 branches that break out of the switch; every
			// other branch returns first.
			streamToFile();

		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "On exception for Download: " + downloadInfo);
			downloadInfo.setState(DownloadState.NOT_STARTED);
			downloadInfo.setErrorMessage(e.getMessage());
			values.clear();
			values.put("STATE", downloadInfo.getState().ordinal());
			values.put("ERROR_MESSAGE", downloadInfo.getErrorMessage());
			DownloadManager.getInstance().updateDownload(values, downloadInfo.getDownloadId());
			listener.onException(downloadInfo, e);
		} finally {
			try {
				// Runs on every exit path, including the early returns, so the connection is
				// always released.
				connection.disconnect();
			} catch (IOException e) {
				FileLogger.logDebugWithDetails(TAG, e, "Connection disconnect exception: ");
			}
		}
	}

}
