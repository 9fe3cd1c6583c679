/*
 * Opens a camera off the main thread and hands it back on the main thread. The constructor starts
 * the handler thread, so its looper exists before openCameraAndPreview posts work to it.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class CameraThread extends HandlerThread {
    private CameraListener listener;

    public CameraThread(CameraListener listener) {
        super("CameraHandlerThread");
        this.listener = listener;
        start();
    }

    /**
     * The open runs on this thread's looper, and then the listener is called on the main looper
     * with the camera paired with its id. The second post means the listener runs on the main
     * thread, not on this one.
     */
    public void openCameraAndPreview(final int cameraId) {
        new Handler(getLooper()).post(new Runnable() {
            public void run() {
                final Camera camera = CameraOpener.open(cameraId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.setupCameraPreview(CameraHolder.of(camera, cameraId));
                    }
                });
            }
        });
    }


}
