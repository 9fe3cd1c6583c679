/*
 * Forwards CacheAccessor reads and writes to the file cache of the AppComponent singleton.
 */
package unnamed;

public class PlatformCacheAccessor implements CacheAccessor {
	@Override
	public CipherParams get(java.lang.String cacheName,FileCategory category) {
		// Arguments arrive as name then category but are passed on as category then name.
		return AppComponent.getInstance().getFileCache().read(category, cacheName);
	}
	@Override
	public void put(FileCategory category, java.lang.String cacheName,CipherParams cacheRecord) {
		AppComponent.getInstance().getFileCache().write(category, cacheName, cacheRecord);
	}

}
