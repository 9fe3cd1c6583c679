/*
 * Decodes fetched data into a transcoded resource by trying the decode paths in order and
 * returning the first non-null result. The failures of each path are collected in a list borrowed
 * from a pool, and the list is released after every load. If no path produces a result, one
 * ImageModel exception carries a copy of the collected causes and a message naming the data,
 * resource and transcode classes.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
  private final Class<Data> dataClass;
  private final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
  private final Pool<List<Throwable>> listPool;
  private final String errorMessage;

  public LoadPath(
      Class<Data> dataClass,
      Class<ResourceType> resourceClass,
      Class<Transcode> transcodeClass,
      List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
      Pool<List<Throwable>> listPool) {
    this.dataClass = dataClass;
    this.listPool = listPool;
    this.decodePaths = Preconditions.checkNotEmpty(decodePaths);
    errorMessage =
        "Failed LoadPath{"
            + dataClass.getSimpleName()
            + "->"
            + resourceClass.getSimpleName()
            + "->"
            + transcodeClass.getSimpleName()
            + "}";
  }

  public SizedResource<Transcode> load(
      DataFetcher<Data> fetcher,
      Options options,
      int width,
      int height,
      DecodePath.DecodeCallback<ResourceType> decodeCallback)
      throws ImageModel {

    List<Throwable> throwables = Preconditions.checkNotNull(listPool.acquire());


    try {
      return decodeResource(fetcher, options, width, height, decodeCallback, throwables);
    } finally {
      // Released in finally so the pooled list goes back to the pool even when decoding throws.
      listPool.release(throwables);
    }
  }

  private SizedResource<Transcode> decodeResource(
      DataFetcher<Data> fetcher,
      Options options,
      int width,
      int height,
      DecodePath.DecodeCallback<ResourceType> decodeCallback,
      List<Throwable> exceptions)
      throws ImageModel {
    SizedResource<Transcode> result = null;

    for (int i = 0, size = decodePaths.size(); i < size; i++) {
      DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);

      try {
        // A path may return null without throwing; the loop then moves on to the next path, as it
        // does after an exception.
        result = path.decode(fetcher, width, height, options, decodeCallback);
      } catch (ImageModel e) {
        exceptions.add(e);
      }

      if (result != null) {
        break;
      }
    }

    if (result == null) {
      // Copied because the original list is handed back to the pool once load returns.
      throw new ImageModel(errorMessage, new ArrayList<>(exceptions));
    }

    return result;
  }


  @Override public String toString() {
    return "LoadPath{" +
        "decodePaths=" + Arrays.toString(decodePaths.toArray()) +
        '}';
  }
}
