/*
 * Multimap base that keeps each key's values in a list and narrows MultimapBase's results to List.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

abstract class ListMultimapBase<K, V> extends MultimapBase<K, V> implements
    MultiValueMap {

  private static final long serialVersionUID = 6588350623831699109L;

  protected ListMultimapBase(Map<K, Collection<V>> data) {
    super(data);
  }

  @Override
  public Map<K, Collection<V>> asMap() {
    return super.asMap();
  }

  @Override
  public boolean equals(Object object) {
    return super.equals(object);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean put(Object k, Object v) {
    return super.put((K) k, (V) v);
  }

  @SuppressWarnings("unchecked")
  @Override
  Collection<V> createCollection(K key, Collection<V> collection) {
    // Treats every collection the superclass supplies as a List and wraps it with wrapList.
    return wrapList(key, (List<V>) collection, null);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<V> get(K key) {
    return (List<V>) super.get(key);
  }

}
