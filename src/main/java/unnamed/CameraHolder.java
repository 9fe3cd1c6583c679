/*
 * Pairs a non-null Camera with its id; the factory returns null for a null camera, so callers must
 * check.
 */
package unnamed;

import android.hardware.Camera;

public class CameraHolder {
    public final Camera camera;
    public final int cameraId;

    private CameraHolder(Camera camera, int cameraId) {
        if (camera == null) {
            throw new NullPointerException("Camera cannot be null");
        }
        this.camera = camera;
        this.cameraId = cameraId;
    }

    public static CameraHolder of(Camera camera, int cameraId) {
        // The private constructor is reachable only from here, so its null check never fires from
        // this path.
        return camera == null ? null : new CameraHolder(camera, cameraId);
    }

}
