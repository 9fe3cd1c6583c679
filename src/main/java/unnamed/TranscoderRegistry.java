/*
 * Keeps an ordered list of registered transformers, each tagged with a source class and a result
 * class, and answers lookups by class compatibility. A lookup returns the identity transformation
 * when the source already is the wanted type. Otherwise the first registered entry whose classes
 * fit wins. Every method synchronizes on the registry, so registration and lookups do not
 * interleave on the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of all the resource type transcoders that have been registered.
 *
 * <p><em>The ordering of transcoders is important.</em> Earlier transcoders take precedence over
 * later transcoders.
 */
public class TranscoderRegistry {

  /**
   * The list keeps registration order, and that order decides which entry wins when several match.
   */
  private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  /** Throws a {IllegalArgumentException} if no transcoder is found. */
  public synchronized <Z, R> Transformer4<Z, R> getTranscoder(
      Class<Z> dataClass, Class<R> transcodeClass) {
    // If the data class is already the wanted type or a subtype of it, no registered transformer
    // is consulted.
    if (transcodeClass.isAssignableFrom(dataClass)) {
      return IdentityTransformation.getInstance();
    }

    for (TranscoderEntry<?, ?> entry : transcoders) {
      // Example: an entry registered as (Object, String) matches a request for (Integer,
      // CharSequence), because Object accepts Integer and CharSequence accepts String.
      if (entry.matches(dataClass, transcodeClass)) {
        @SuppressWarnings("unchecked")
        Transformer4<Z, R> transcoder = (Transformer4<Z, R>) entry.transcoder;
        return transcoder;
      }
    }

    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + dataClass + " to " + transcodeClass);
  }

  @SuppressWarnings("unchecked")
  public synchronized <Z, R> List<Class<R>> findTranscodeTypes(
      Class<Z> dataClass, Class<R> resourceClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // When no conversion is needed, the answer is just the requested class, and registered entries
    // are ignored.
    if (resourceClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }

    for (TranscoderEntry<?, ?> entry : transcoders) {
      // Collects the distinct result classes of all matching entries, in registration order, so
      // the result is empty when none match.
      if (entry.matches(dataClass, resourceClass)
          && !transcodeClasses.contains(entry.resourceClass)) {
        transcodeClasses.add((Class<R>) entry.resourceClass);
      }
    }
    return transcodeClasses;
  }

  public synchronized <Z, R> void register(
      Class<Z> dataClass, Class<R> resourceClass, Transformer4<Z, R> transcoder) {
    // Duplicates are allowed, and an entry added later never overrides an earlier one that also
    // matches.
    transcoders.add(new TranscoderEntry<>(dataClass, resourceClass, transcoder));
  }

  private static final class TranscoderEntry<Z, R> {
    final Class<Z> dataClass;
    final Class<R> resourceClass;
    final Transformer4<Z, R> transcoder;

    TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, Transformer4<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
      // The entry's data class must accept the requested data class, and its result class must be
      // usable as the requested result class.
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
