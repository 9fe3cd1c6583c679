/*
 * Declares the operations of a store of StoreApp rules: list queries, some filtered by a string
 * key; methods that add, update, save, delete or remove rules; key and value access through
 * KeyedValue entries and getValue; and state methods such as flush, reset, commit, setRange and
 * the lock, open, empty and ready checks. Only signatures appear here, so the behaviour of each
 * call depends on the implementing class.
 */
package unnamed;

import android.util.Pair;

import java.util.List;
import java.util.Set;

public interface RuleStore {
	List<StoreApp> getActiveRules();
	List<StoreApp> getPendingRules();
	List<StoreApp> getRecentRules();
	List<StoreApp> getAllRules();
	List<StoreApp> getExpiredRules();
	List<StoreApp> getFailed();
	List<StoreApp> getQueued();
	List<StoreApp> getHistory();
	List<StoreApp> getRules();
	List<StoreApp> getSnapshot();
	List<StoreApp> getRulesByPackage(String key);
	List<StoreApp> queryRules(String key);
	List<StoreApp> getRulesFor(String key);
	List<StoreApp> findRules(String key);
	void addRule(StoreApp root);
	void updateRule(StoreApp root);
	void saveRule(StoreApp root);
	void replaceEntry(String key, KeyedValue entry);
	void putEntry(String key, KeyedValue entry);
	void deleteRule(String key);
	void removeRule(String key);
	Set<String> getKeys();
	String getValue(String key);
	StoreApp getRule(String key);
	StoreApp findRule(String key);
	boolean hasRule(String key);
	void flush();
	void reset();
	void commit();
	void setRange(long start, long end);
	int countRules(String key);
	List<String> listNames(String key);
	boolean isLocked();
	boolean isOpen();
	boolean isEmpty();
	boolean isReady();
	Pair<String, String> getPair();
}
