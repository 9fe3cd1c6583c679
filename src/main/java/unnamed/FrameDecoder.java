/*
 * Steps through decoded animation frames, using a provider that hands out and takes back bitmaps,
 * byte arrays and int arrays.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameDecoder {

	public interface BitmapProvider {

		Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

		void release(Bitmap bitmap);

		byte[] obtainByteArray(int size);

		void release(byte[] bytes);
		
		int[] obtainIntArray(int size);
		
		void release(int[] array);
	}

	int getFrameCount();
	
	int getCurrentFrameIndex();

	int getLoopCount();

	int getDecodedFrameCount();

	void clear();

	Bitmap getNextFrame();

	void advance();

	void resetFrames();

	ByteBuffer getData();
	
	void setConfig(Bitmap.Config config);
}
