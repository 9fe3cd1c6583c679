/*
 * Serves byte arrays as models. buildLoadData pairs a ByteArrayWrapper2 key with a fetcher that
 * converts the array through a ByteConverter and hands the result straight to the callback. The
 * two nested factories supply converters for ByteBuffer and InputStream, and both read the same
 * array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
	private final ByteConverter<Data> decoder;

	public interface ByteConverter<Data> {
		Class<Data> getDataClass();

		Data convert(byte[] bytes);
	}

	private static class ByteArrayFetcher<Data> implements AsyncRequest<Data> {
		private final byte[] data;
		private final ByteConverter<Data> converter;

		ByteArrayFetcher(byte[] data2, ByteConverter<Data> converter2) {
			this.data = data2;
			this.converter = converter2;
		}

		@Override
		public void enqueue(Priority priority, Callback2<? super Data> callback2) {
			// Conversion runs on the calling thread and onSuccess is called before enqueue
			// returns, so cancel() and execute() have nothing to do.
			callback2.onSuccess(this.converter.convert(this.data));
		}

		@Override
		public void cancel() {
		}

		@Override
		public DataSource3 getDataSource() {
			return DataSource3.LOCAL;
		}

		@Override
		public void execute() {
		}

		@Override
		public Class<Data> getResultClass() {
			return this.converter.getDataClass();
		}
	}

	public static class ByteArrayBufferLoaderFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
		@Override
		public void teardown() {
		}

		@Override
		public ModelLoader<byte[], ByteBuffer> build(ModelLoaderRegistry multiFactory) {
			return new ByteArrayLoader<>(new ByteConverter<ByteBuffer>() {
				@Override
				public Class<ByteBuffer> getDataClass() {
					return ByteBuffer.class;
				}

				@Override
				public ByteBuffer convert(byte[] model) {
					// ByteBuffer.wrap is backed by the array rather than a copy, so later changes
					// to the array show through the buffer.
					return ByteBuffer.wrap(model);
				}
			});
		}
	}

	public static class ByteArrayStreamLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {
		@Override
		public void teardown() {
		}

		@Override
		public ModelLoader<byte[], InputStream> build(ModelLoaderRegistry multiFactory) {
			return new ByteArrayLoader<>(new ByteConverter<InputStream>() {
				@Override
				public Class<InputStream> getDataClass() {
					return InputStream.class;
				}

				@Override
				public InputStream convert(byte[] model) {
					// ByteArrayInputStream reads the given array directly, without copying it.
					return new ByteArrayInputStream(model);
				}
			});
		}
	}

	public ByteArrayLoader(ByteConverter<Data> converter) {
		this.decoder = converter;
	}

	@Override
	public ModelLoader.LoadData<Data> buildLoadData(byte[] model, int width, int height, Options options) {
		return new ModelLoader.LoadData<Data>(new ByteArrayWrapper2(model), new ByteArrayFetcher<>(model, this.decoder));
	}

	@Override
	public boolean handles(byte[] model) {
		// Every byte array is accepted, including an empty one.
		return true;
	}
}
