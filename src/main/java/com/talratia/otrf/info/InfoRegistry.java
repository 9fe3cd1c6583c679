/*
 * Process-wide singleton that maps provider names to InfoProvider instances and holds one
 * extractor that every provider uses, a ReflectValueExtractor unless replaced. getInstance creates
 * it once under a lock and then fills the map through ProviderRegistry.
 */
package com.talratia.otrf.info;

import android.content.Context;

import com.talratia.otrf.strings.StringConstants;

import java.util.HashMap;

public class InfoRegistry {
    private HashMap<String, InfoProvider> providers = new HashMap<String, InfoProvider>();
    private ValueExtractor extractor;
    
    private static InfoRegistry instance;

    private static Object lock = new Object();

    private InfoRegistry() {
        this.setExtractor(new ReflectValueExtractor());
    }

    /**
     * loadMissingComponents takes effect only on the call that creates the instance; later calls
     * ignore both arguments.
     */
    public static InfoRegistry getInstance(Context context, boolean loadMissingComponents) {
        synchronized (lock) {
            if (instance==null) {
                instance = new InfoRegistry();
                // ProviderRegistry calls getInstance again on this thread; the monitor is
                // reentrant and instance is already set, so that call returns this object without
                // registering twice.
                ProviderRegistry.register(context, loadMissingComponents);
            }
        }
        return instance;
    }

    public void setExtractor(ValueExtractor extractor) {
        this.extractor = extractor;
    }

    public void register(String provider, InfoProvider p) {
        providers.put(provider, p);
    }

    /**
     * The path argument reaches the provider's provide, for example a package name, while key is
     * the field path applied to the resulting object.
     */
    public String getValue(String provider, String key, String path) {
        InfoProvider p = providers.get(provider);
        String v = "";
        if (p != null) v = p.extract(extractor, key, path);
        return v;
    }

    /**
     * Relies on the entry under packageKey being a PackageProvider, as ProviderRegistry registers
     * it.
     */
    public boolean isPackageCached(String packageName) {
        if (providers!=null && providers.size()>0
                && providers.containsKey(StringConstants.packageKey.getValue())==true)
            return ((PackageProvider)providers.get(StringConstants.packageKey.getValue()))
                    .isCached(packageName);

        return false;
    }
}
