package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class WeakObserverSet
{
    // Weak keys, so an entry goes away once its observer is no longer referenced.
    private final Map<Nonce, Boolean> entries = new WeakHashMap<>(20);

    public synchronized void add(Nonce observer)
    {
        // The value is never read; only key presence, by Nonce equality, matters.
        entries.put(observer, Boolean.FALSE);
    }
    
    public synchronized boolean contains(Nonce observer)
    {
        return entries.containsKey(observer);
    }
}
