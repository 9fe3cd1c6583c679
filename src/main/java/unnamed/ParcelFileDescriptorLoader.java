/*
 * Fetches a content URI as a ParcelFileDescriptor. openDescriptor opens an AssetFileDescriptor
 * through the inherited openAssetDescriptor and returns the descriptor under it, and closeResource
 * closes that descriptor when the fetcher is done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends ContentUriFetcher<ParcelFileDescriptor> {

	public ParcelFileDescriptorLoader(ContentResolver resolver, Uri uri, boolean fetchOriginalImage) {
		super(resolver, uri, fetchOriginalImage);
	}

	@Override
	public Class<ParcelFileDescriptor> getType() {
		return ParcelFileDescriptor.class;
	}

	@Override
	protected void closeResource(ParcelFileDescriptor data) throws IOException {
		data.close();
	}

	@Override
	protected ParcelFileDescriptor openDescriptor(Uri uri, ContentResolver resolver) throws FileNotFoundException {
		AssetFileDescriptor descriptor = openAssetDescriptor(uri);
		// A null asset descriptor is turned into a FileNotFoundException naming the URI, instead
		// of being returned as null.
		if (descriptor == null) {
			throw new FileNotFoundException("FileDescriptor is null for: " + uri);
		}

		return descriptor.getParcelFileDescriptor();
	}
}
