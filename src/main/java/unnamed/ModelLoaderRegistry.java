/*
 * Keeps an ordered list of factories keyed by model and data class and builds loaders from them on
 * request. build collects a loader from every entry whose classes are supertypes of the requested
 * ones. It combines several into a multi-loader, and returns an empty loader or throws when none
 * apply. Factories receive the registry itself and may call back into it. activeEntries marks
 * entries under construction and excludes them from nested lookups. Every public operation is
 * synchronized, and reentrant monitors let nested calls from the same thread go ahead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    private static final MultiModelLoaderFactory DEFAULT_MULTI_FACTORY = new MultiModelLoaderFactory();
    private static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();
    /**
     * Entries whose factory is being built right now. It is emptied on any exception, so a failed
     * build cannot leave entries excluded for good.
     */
    private final Set<LoaderEntry<?, ?>> activeEntries;
    private final List<LoaderEntry<?, ?>> entries;
    private final Pool<List<Throwable>> exceptionPool;
    private final MultiModelLoaderFactory multiFactory;

    static class MultiModelLoaderFactory {
        MultiModelLoaderFactory() {
        }

        public <Model, Data> MultiModelLoader<Model, Data> build(List<ModelLoader<Model, Data>> list, Pool<List<Throwable>> pool) {
            return new MultiModelLoader<>(list, pool);
        }
    }

    public ModelLoaderRegistry(Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_MULTI_FACTORY);
    }

    /**
     * The flag picks the position: true appends at the end, and false inserts at index 0 so the
     * entry would be tried first. Only append calls this, always with true.
     */
    private <Model, Data> void add(Class<Model> cls, Class<Data> cls2, ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory, boolean z) {
        LoaderEntry<?, ?> loaderEntry = new LoaderEntry<>(cls, cls2, modelLoaderFactory);
        List<LoaderEntry<?, ?>> list = this.entries;
        list.add(z ? list.size() : 0, loaderEntry);
    }

    private <Model, Data> ModelLoader<Model, Data> buildModelLoader(LoaderEntry<?, ?> loaderEntry) {
        // The factory builds with this registry so it can look up loaders it depends on; a null
        // result fails the precondition check.
        return (ModelLoader) Preconditions.checkNotNull(loaderEntry.factory.build(this));
    }

    private static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
    }

    private <Model, Data> ModelLoaderFactory<Model, Data> getFactory(LoaderEntry<?, ?> loaderEntry) {
        return (ModelLoaderFactory<Model, Data>) loaderEntry.factory;
    }

    synchronized <Model, Data> void append(Class<Model> cls, Class<Data> cls2, ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        add(cls, cls2, modelLoaderFactory, true);
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> cls, Class<Data> cls2) {
        boolean z;
        ArrayList arrayList;
        ModelLoader<Model, Data> loader;
        z = false;
        arrayList = new ArrayList();
        try {
            for (LoaderEntry<?, ?> loaderEntry : this.entries) {
                // Entries that are currently being built are skipped to avoid recursion
                if (this.activeEntries.contains(loaderEntry)) {
                    // Set when any entry is skipped as active, whether or not it would have
                    // matched. This turns an empty result into the empty loader instead of an
                    // exception.
                    z = true;
                } else {
                    // Matching uses isAssignableFrom. For example, an entry registered for Object
                    // models and InputStream data matches a request for String and
                    // FileInputStream.
                    if (loaderEntry.handles(cls, cls2)) {
                        // The entry is marked only while its own loader is built, so entries later
                        // in the loop are unaffected.
                        this.activeEntries.add(loaderEntry);
                        arrayList.add(buildModelLoader(loaderEntry));
                        this.activeEntries.remove(loaderEntry);
                    }
                }
            }
            // Loaders keep registration order. Two or more matches go into one multi-loader, and a
            // single match is returned as is. With none, the skip flag decides between the empty
            // loader and NoModelLoaderAvailableException.
            if (arrayList.size() > 1) {
                loader = this.multiFactory.build(arrayList, this.exceptionPool);
            } else if (arrayList.size() == 1) {
                loader = (ModelLoader<Model, Data>) ((ModelLoader) arrayList.get(0));
            } else if (z) {
                loader = (ModelLoader<Model, Data>) emptyModelLoader();
            } else {
                throw new GlideRegistry.NoModelLoaderAvailableException(cls, cls2);
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return loader;
    }

    /**
     * Works like build but matches on the model class alone. It returns the loaders as a list,
     * possibly empty, with no combining and no exception when nothing matches.
     */
    synchronized <Model> List<ModelLoader<Model, ?>> getLoadersForModel(Class<Model> cls) {
        try {
            ArrayList arrayList = new ArrayList();
            for (LoaderEntry<?, ?> loaderEntry : this.entries) {
                if (!this.activeEntries.contains(loaderEntry) && loaderEntry.handlesModel(cls)) {
                    this.activeEntries.add(loaderEntry);
                    arrayList.add(buildModelLoader(loaderEntry));
                    this.activeEntries.remove(loaderEntry);
                }
            }
            return arrayList;
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
    }

    synchronized List<Class<?>> getDataClasses(Class<?> cls) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (LoaderEntry<?, ?> loaderEntry : this.entries) {
            // Each data class appears once, in the order of its first matching entry.
            if (!arrayList.contains(loaderEntry.dataClass) && loaderEntry.handlesModel(cls)) {
                arrayList.add(loaderEntry.dataClass);
            }
        }
        return arrayList;
    }

    /**
     * Removes every entry whose classes match the pair, not just the first, and returns their
     * factories in list order.
     */
    synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> remove(Class<Model> cls, Class<Data> cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator<LoaderEntry<?, ?>> it = this.entries.iterator();
        while (it.hasNext()) {
            LoaderEntry<?, ?> next = it.next();
            if (next.handles(cls, cls2)) {
                it.remove();
                arrayList.add(getFactory(next));
            }
        }
        return arrayList;
    }

    /**
     * The new factory goes to the end of the list, so entries for other pairs registered earlier
     * are still tried first.
     */
    synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> replace(Class<Model> cls, Class<Data> cls2, ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> remove;
        remove = remove(cls, cls2);
        append(cls, cls2, modelLoaderFactory);
        return remove;
    }

    ModelLoaderRegistry(Pool<List<Throwable>> pool, MultiModelLoaderFactory multiModelLoaderFactory) {
        this.entries = new ArrayList();
        this.activeEntries = new HashSet();
        this.exceptionPool = pool;
        this.multiFactory = multiModelLoaderFactory;
    }

    private static class LoaderEntry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public LoaderEntry(Class<Model> cls, Class<Data> cls2, ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
            this.modelClass = cls;
            this.dataClass = cls2;
            this.factory = modelLoaderFactory;
        }

        public boolean handlesModel(Class<?> cls) {
            return this.modelClass.isAssignableFrom(cls);
        }

        public boolean handles(Class<?> cls, Class<?> cls2) {
            return handlesModel(cls) && this.dataClass.isAssignableFrom(cls2);
        }
    }

    /**
     * Fallback that always reports false from handles and returns null from buildLoadData. It is
     * used when the only candidates were skipped as under construction.
     */
    private static class EmptyModelLoader implements ModelLoader<Object, Object> {
        EmptyModelLoader() {
        }

        @Override
        public ModelLoader.LoadData<Object> buildLoadData(Object obj, int i, int i2, Options options) {
            return null;
        }

        @Override
        public boolean handles(Object obj) {
            return false;
        }
    }
}
