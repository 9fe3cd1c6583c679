/*
 * Declares a store of ContainerInfo entries addressed by a container id, usually paired with a tag
 * id, or by a single key. Callers can test whether entries or values exist, write string or int
 * values, with one variant taking minimum and maximum value counts, save and look up whole
 * ContainerInfo objects, and remove or clear entries one by one, per container, or all at once.
 */
package unnamed;

import java.util.List;

public interface EmailDataStore {
    ContainerInfo getCurrentEntry();

    boolean hasEntry(String entryId, String value);

    boolean containsEntry(String containerId, String tagId);

    boolean containsValue(String containerId, String value);

    List<ContainerInfo> getAllEntries();

    void putTriple(String containerId, String tagId, String value);

    void putWithLimits(String containerId, String tagId, String value, Integer minValues, Integer maxValues);

    void putValue(String containerId, String value);

    void putIntValue(String containerId, String tagId, int value);

    void markEntry(String containerId, String tagId);

    void updateEntryValue(String containerId, String tagId);

    ContainerInfo findEntry(String containerId, String tagId);

    void saveEntry(String containerId, String tagId, ContainerInfo containerInfo);

    void saveEntryObject(ContainerInfo containerInfo);

    ContainerInfo getEntry(String key);

    void deleteEntry(String containerId);

    void deleteByKey(String key);

    void removeEntry(String containerId, String tagId);

    void removeEntryValue(String containerId, String tagId);

    void clearEntryValue(String containerId, String tagId);

    void clearAll();

    void deleteByOwner(String containerId);
}
