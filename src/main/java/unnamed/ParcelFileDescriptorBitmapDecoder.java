/*
 * Image decoder for ParcelFileDescriptor sources. It leaves the decoding itself to a Downsampler
 * and only adds a gate on which descriptors it accepts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorBitmapDecoder implements ImageDecoder2<ParcelFileDescriptor, Bitmap> {
    private final Downsampler downsampler;

    public ParcelFileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    // On HUAWEI and HONOR devices only descriptors up to 512 MiB are decoded
    private boolean isDescriptorSizeSupported(ParcelFileDescriptor descriptor) {
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) {
            // getStatSize returns -1 for a descriptor that is not a regular file, and -1 passes
            // this check.
            return descriptor.getStatSize() <= 536870912;
        }
        return true;
    }

    @Override // unnamed.ImageDecoder2
    public boolean handles(ParcelFileDescriptor source, Options options) {
        // The size gate runs first, so the Downsampler is not consulted for rejected descriptors.
        // The options play no part in the choice.
        return isDescriptorSizeSupported(source) && this.downsampler.canHandle(source);
    }

    @Override // unnamed.ImageDecoder2
    public SizedResource<Bitmap> decode(ParcelFileDescriptor source, int width, int height, Options options) throws IOException {
        // Passes the requested width, height and options straight through; any IOException from
        // the Downsampler propagates to the caller.
        return this.downsampler.decode(source, width, height, options);
    }
}
