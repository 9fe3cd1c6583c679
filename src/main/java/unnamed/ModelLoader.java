/*
 * Defines a loader that says whether it handles a model and, if so, builds LoadData for a target
 * width, height and options. LoadData holds the key for the source, any alternate keys and the
 * fetcher that retrieves the data.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    class LoadData<Data> {
        public final DataFetcher<Data> fetcher;
        public final DigestUpdatable sourceKey;
        public final List<DigestUpdatable> alternateKeys;
        
        public LoadData(
                DigestUpdatable sourceKey,
                DataFetcher<Data> fetcher) {
            // Without alternate keys an empty immutable list is used, so alternateKeys is never
            // null.
            this(sourceKey, Collections.<DigestUpdatable>emptyList(), fetcher);
        }
        
        public LoadData(
                DigestUpdatable sourceKey,
                List<DigestUpdatable> alternateKeys,
                DataFetcher<Data> fetcher) {
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }
    
    boolean handles(Model model);
    
    LoadData<Data> buildLoadData(
            Model model,
            int width,
            int height,
            Options options);
}
