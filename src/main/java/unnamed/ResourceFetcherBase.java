/*
 * Deprecated callback base whose onLoadStarted does nothing, leaving subclasses to implement
 * loadResource and return a boolean.
 */
package unnamed;

@Deprecated
public abstract class ResourceFetcherBase<ResourceT> implements RequestCallback<ResourceT> {
    public void onLoadStarted(Object loadId) { }

    public abstract boolean loadResource(ResourceT resource, Object model, ImageTarget<ResourceT> target, DataSource3 dataSource, boolean isFirstResource, boolean isHCM);
}
