/*
 * Records the device screen to an MP4 file using MediaProjection and MediaRecorder through one
 * shared instance. requestCapturePermission stores the caller's settings, clamps the video size
 * and asks the user for capture consent with request code 1. handleActivityResult checks the
 * answer and overlay permission, then starts the stop-button service with the consent result.
 * startRecording configures and prepares the recorder, obtains the projection and mirrors the
 * screen into the recorder's surface. stopRecording, a projection stop or the max-duration limit
 * leads to resetRecorder, which releases everything and clears the stored references.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.recorder.ScreenRecorderStopButtonService;

import java.io.File;
import java.io.IOException;

public class ScreenRecorder {

    private static final String TAG = ScreenRecorder.class.getSimpleName();

    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private Fragment fragment;
    private int width, height, densityDpi;
    private Activity activity;
    private Intent launchIntent;
    private Context context;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static ScreenRecorder INSTANCE;
    private ProjectionCallback projectionCallback;
    private boolean recording;
    private String outputPath;
    private MediaRecorder mediaRecorder;
    private int maxDuration;

    /**
     * A compile-time constant, so it can serve as a switch case label in setState.
     */
    private final int defaultState = 1;

    public ScreenRecorder() {
    }

    public static ScreenRecorder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ScreenRecorder();
        }
        return INSTANCE;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Failures are only logged, so startRecording continues even when prepare failed.
     */
    private void prepareRecorder() {
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            FileLogger.logInfoMessages(TAG, e.getMessage());

        } catch (IOException ex) {
            FileLogger.logInfoMessages(TAG, ex.getMessage());
        }
    }

    /**
     * Requires prepare to have succeeded, since the recorder's input surface is used as the
     * display's target.
     */
    private VirtualDisplay createVirtualDisplay() {
        return mediaProjection.createVirtualDisplay(this.activity.getLocalClassName(),
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null /*Callbacks*/, null
                /*Handler*/);
    }

    private float aspectRatio(int x, int y) {
        return (float) x / (float) y;
    }

    public void requestCapturePermission(Fragment fragment, Intent launchIntent,
                               int width, int height, String outputFilePath, int maxDuration) {
        FileLogger.logDebugMessages(TAG, "Start recording from : ", fragment.getActivity().getLocalClassName());
        // Clears any earlier session before new values are stored; a running recording is stopped
        // here.
        resetRecorder();

        //init things
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.launchIntent = launchIntent;
        this.context = activity.getApplicationContext();
        this.outputPath = outputFilePath;
        this.maxDuration = maxDuration;
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.densityDpi = metrics.densityDpi;

        float ratio;
        // Either dimension being zero replaces both with 480x640.
        if (0 == width || 0 == height) {
            //using default values
            width = 480;
            height = 640;
        }
        // Example: 1440x2560 gives ratio 2560/1440 ≈ 1.778, so the size becomes 1080x1920.
        if (width > 1080) {
            ratio = aspectRatio(height, width);
            width = 1080;
            height = (int) (width * ratio);
        } else if (height > 1920) {
            ratio = aspectRatio(height, width);
            height = 1920;
            width = (int) (height / ratio);
        }
        this.width = width;
        this.height = height;
        this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The consent result comes back through handleActivityResult with this same request code
        // 1.
        fragment.startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);

    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // A refused dialog, back press or foreign request code discards the stored session state.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            resetRecorder();//when user cancels the dialog or back use pressed
            return false;
        }
        if (null == context) {
            FileLogger.logInfoMessages(TAG, "not performing recording, context is null post start recording ");
            return false;
        }

        // Returns false here without resetting, so the stored settings remain.
        if (!Settings.canDrawOverlays(context)) {
            FileLogger.logInfoMessages(TAG, " cannot start recording without overlay permission ");
            return false;
        }

        // The consent intent and result code travel in extras, since startRecording needs both to
        // obtain the projection.
        Intent serviceIntent = new Intent(context, ScreenRecorderStopButtonService.class);
        serviceIntent.putExtra("FROM_SCREEN_RECORDER", true);
        serviceIntent.putExtra("ACTIVITY_RESULT_INTENT", intent);
        serviceIntent.putExtra("ACTIVITY_RESULT_CODE", resultCode);
        context.startService(serviceIntent);
        return true;
    }

    /**
     * Expects requestCapturePermission to have run so that context, projectionManager, size and
     * output path are set. Any exception is logged and leaves recording false.
     */
    public void startRecording(int resultCode, final Intent intent) {

        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            // Encoding settings: 700000 bits per second at 30 frames per second, at the clamped
            // width and height.
            mediaRecorder.setVideoEncodingBitRate(700000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoSize(width, height);

            // Falls back to record.mp4 in the app's files directory when no output path was given.
            String fileLocation = context.getFilesDir() + File.separator + "record.mp4";
            if (!TextUtils.isEmpty(outputPath)) {
                fileLocation = outputPath;
            }

            mediaRecorder.setOutputFile(fileLocation);
            // When the duration limit is hit, a local broadcast aimed at the stop-button service
            // starts the stop.
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        Context context = ControlApplication.getInstance();
                        Intent i = new Intent("STOP_SERVICE_ACTION");
                        i.setClass(context, ScreenRecorderStopButtonService.class);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    }
                }
            });

            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
                        FileLogger.logInfoMessages(TAG, "Error msg = " + what + "  MEDIA_ERROR_SERVER_DIED");
                    } else if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                        FileLogger.logInfoMessages(TAG, "Error msg = " + what + "  MEDIA_RECORDER_ERROR_UNKNOWN");
                    } else {
                        FileLogger.logInfoMessages(TAG, "Media recorder failed  error what " + what + " extra " + extra);
                    }
                }
            });
            // MediaRecorder takes this limit in milliseconds.
            mediaRecorder.setMaxDuration(maxDuration);
            // All recorder setters must come before prepare, which must come before getSurface.
            prepareRecorder();
            mediaProjection = projectionManager.getMediaProjection(resultCode, intent);
            projectionCallback = new ProjectionCallback();
            mediaProjection.registerCallback(projectionCallback, new Handler());
            // The display must exist before start so that frames reach the recorder's surface.
            virtualDisplay = createVirtualDisplay();
            mediaRecorder.start();
            this.recording = true;
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
        }

    }

    private static void setMediaProjection(ScreenRecorder projection, MediaProjection mediaProjection) {
        projection.mediaProjection = mediaProjection;
    }

    /**
     * Clears the recording flag, reopens the stored launch intent, then releases all resources.
     */
    public void stopRecording() {
        FileLogger.logDebugMessages(TAG, "Stop recording");
        setState(1);
        // Runs before resetRecorder, which sets activity and launchIntent to null.
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
        }
        resetRecorder();
    }

    /**
     * Only the default state is handled; it marks recording as stopped.
     */
    private void setState(int state) {
        switch (state) {

            case defaultState:
                this.recording = false;
                break;
            default:
                break;
        }

    }

    /**
     * MediaRecorder.stop throws if recording never started; the catch absorbs this, and the
     * finally block still releases the recorder and virtual display.
     */
    private void resetRecorder() {

        FileLogger.logDebugMessages(TAG, "resetting recorder");
        setState(defaultState);
        try {

            // Stopping comes before reset, and release happens in finally, matching the order
            // MediaRecorder requires.
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.reset();
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }

        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "ScreenRecorder error.");
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

        }

        // Drops references to the fragment, activity and context, so a later call must go through
        // requestCapturePermission again.
        fragment = null;
        projectionManager = null;
        projectionCallback = null;
        launchIntent = null;
        outputPath = null;
        context = null;
        activity = null;

    }

    /**
     * Reacts to the system stopping the projection, for example when capture is revoked.
     */
    private class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            // Clearing the field first keeps resetRecorder from calling stop again on the
            // projection that is already stopping.
            setMediaProjection(ScreenRecorder.this, null);
            stopRecording();

        }
    }
}
