/*
 * Downloads a URL's response body into a file or content URI. create builds a request, and
 * processResponse runs once the connection answers: it checks the response, opens the output
 * through openOutputStream2, copies the body in 8 KB blocks while counting bytes, and reports
 * success or an error code to the response listener. When progress reporting is on, a Timer thread
 * polls bytesDownloaded and sends percentage updates. closeStreams stops that timer and closes
 * both streams whatever the outcome. The cancelled flag inherited from NetworkRequest is checked
 * before, during and after the copy.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

public class FileDownloadRequest extends NetworkRequest
{

    //the output stream to write to
    private OutputStream outputStream = null;
    //input stream to read from server

    private InputStream inputStream = null;
    //the uri of the output

    private Uri uri = null;
    //the filename

    private String fileName = "";

    private static final String TAG = "r72";

    //flag to indicate if progress should be relayed via callback
    private boolean reportProgress = false;

    /**
     * Running total written by processResponse and read on the progress timer's thread through
     * getBytesDownloaded.
     */
    private long bytesDownloaded;


    /**
     * Progress poller, created in startProgressTimer and cancelled and cleared in closeStreams.
     */
    private Timer timer;

    /**
     * Priority and prefs go straight to NetworkRequest; the final false argument is the same for
     * every download request.
     */
    public FileDownloadRequest(final String url, final String message, final int priority, final PreferenceEditor prefs)
    {
        super(url, message, priority, prefs, false);
    }

    /**
     * Creates a file download request
     */
    public static NetworkRequest create(String url, String callbackId, final PreferenceEditor prefs, String pathToFile, boolean reportProgress)
    {
        FileDownloadRequest request = null;
        // A null result means the URL or file path was empty or prefs was null.
        if (DeviceUtils2.isNotEmpty(url) && prefs != null)
        {
            if (DeviceUtils2.isNotEmpty(pathToFile))
            {
                request = new FileDownloadRequest(url, callbackId, 0, prefs);
                request.setFileName(pathToFile);
                request.setReportProgress(reportProgress);
            }
        }
        if (request != null)
        {
            // Attaches credentials built from the stored CSN and BILLING_ID settings plus the full
            // app version.
            request.setProgressListener(FileDownloadRequest.buildAuthInfo());
        }
        return request;
    }


    private static UploadCredentials buildAuthInfo()
    {
        SettingsStore7 settManager = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        UploadCredentials authInfo = new UploadCredentials(settManager.getValue("CSN"), settManager.getValue("BILLING_ID"), DeviceUtils2.getFullAppVersionInfo());
        return authInfo;
    }

    private OutputStream openOutputStream2()
    {
        try
        {
            Context context = ControlApplication.getInstance();
            if (DeviceUtils2.isNotEmpty(fileName))
            {
                // A name containing "/" is treated as a file path and created if missing; a bare
                // name opens an app-private internal file with MODE_PRIVATE, which replaces any
                // existing content.
                if (fileName.indexOf("/") != -1)
                {
                    File file2 = new File(fileName);
                    if (!file2.exists())
                    {
                        file2.createNewFile();
                    }
                    outputStream = new FileOutputStream(file2);
                }
                else
                {
                    outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    FileLogger.logDebugMessages(TAG, "Output stream created for fileName :", fileName);
                }
            }
            else if (uri != null)
            {
                outputStream = context.getContentResolver().openOutputStream(uri);
                FileLogger.logDebugMessages(TAG, "Output stream created for uri :", uri.toString());
            }
        }
        catch (IOException e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Error creating file ");
            // Null here makes processResponse report error 1003.
            outputStream = null;
        }
        return outputStream;
    }

    static long getBytesDownloaded(FileDownloadRequest downloadReq)
    {
        return downloadReq.bytesDownloaded;
    }

    @Override
    public void processResponse(HttpURLConnection connection, final int reponseCode)
    {
        try
        {
            // Early returns still pass through the finally block, so streams are closed and the
            // connection disconnected on every path.
            if (cancelled)
            {
                FileLogger.logInfoMessages(TAG, "Request cancelled ", url);
                return;
            }
            // checkResponse yields -1 for an acceptable response; any other value goes to the
            // listener unchanged as the error code.
            int resultCode = checkResponse(connection, reponseCode);
            // -1 means no error
            if (resultCode != -1)
            {
                FileLogger.logWarningMessages(TAG, "Request ", url, " failed with error " + resultCode);
                responseListener.onError(url, resultCode);
                return;
            }
            outputStream = openOutputStream2();
            if (outputStream != null)
            {
                // Read data from streams
                inputStream = connection.getInputStream(); // Get the input stream
                // getContentLength gives -1 when the server sends no length; the value is used
                // only for progress.
                final long totalSize = connection.getContentLength();
                FileLogger.logDebugMessages(TAG, "Total size :" + totalSize);
                bytesDownloaded = 0;
                byte[] buffer = new byte[8192];
                int bytes = 0;
                if (reportProgress)
                {
                    // The timer starts before the copy loop so that updates arrive while blocks
                    // are being written.
                    startProgressTimer(totalSize);
                }
                /*
                 * Each time we read a block of data, write content to the output
                 * stream.
                 */
                while ((bytes = inputStream.read(buffer)) != -1 && !cancelled)
                {
                    // A cancel during the transfer ends the loop after the current block; the
                    // partly written output is left as is and no success is reported.
                    outputStream.write(buffer, 0, bytes);
                    bytesDownloaded += bytes;
                }
                FileLogger.logDebugMessages(TAG, "Instream:" + bytesDownloaded, " bytes for ", url);
                if (!cancelled)
                {
                    responseListener.onSuccess(url, null);
                }
                return;
            }
            else
            {
                if (!cancelled)
                {
                    responseListener.onError(url, 1003);
                }
            }

        }
        catch (Exception e)
        {
            // Any exception, including a read or write failure, maps to error 1000 and is reported
            // even if the request was cancelled.
            responseListener.onError(url, 1000);
            FileLogger.logError(TAG, e);
        }
        finally
        {
            closeStreams();
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    /**
     * Start timer to listen for download progress
     */
    private void startProgressTimer(final long totalSize)
    {
        // Cancels any earlier timer so that only one poller runs per request.
        if (timer != null)
        {
            timer.cancel();
        }
        timer = new Timer();
        // First run after 100 ms, then every 300 ms, until closeStreams cancels it.
        timer.schedule(new TimerTask()
        {
            // Because this starts at 0, a 0% reading is never sent; only changes in the percentage
            // are reported.
            private int lastPercent = 0;

            @Override
            public void run()
            {
                if (responseListener != null)
                {
                    // Multiplies before dividing, in long arithmetic, so integer division does not
                    // drop the fraction: 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                    // 10,000,000 = 25.
                    int percent = (int) (100 * FileDownloadRequest.getBytesDownloaded(FileDownloadRequest.this) / totalSize);
                    if (percent != lastPercent)
                    {
                        responseListener.onProgress(url, 0, percent);
                        lastPercent = percent;
                    }
                }
            }
        }, 100, 300);
    }


    private void closeStreams()
    {
        // close this resource
        try
        {
            // The timer is cancelled only when progress reporting is on, which is the only case in
            // which startProgressTimer runs.
            if (reportProgress && timer != null)
            {
                timer.cancel();
            }
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (outputStream != null)
            {
                outputStream.close();
            }
        }
        catch (IOException e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Error cleaning up requests after download " + url);
        }
        finally
        {
            // These fields are cleared even if a close throws, so the next download starts from
            // null streams.
            timer = null;
            outputStream = null;
            inputStream = null;
        }
    }


    /**
     * Sets the fileName where the output will be saved to
     *
     * @param fileName
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * Returns the request key for the given message
     *
     * @param message
     * @return the key prefixed with "FILE_DOWNLOAD_REQUEST_"
     */
    public static String getRequestKey(String message)
    {
        StringBuilder sb = new StringBuilder();
        // For message "abc" the key is "FILE_DOWNLOAD_REQUEST_abc".
        sb.append("FILE_DOWNLOAD_REQUEST_").append(message);
        return sb.toString();
    }

    public void setReportProgress(boolean reportProgress)
    {
        this.reportProgress = reportProgress;
    }
}
