/*
 * Base type for the providers: a subclass maps a key to an object through provide, and extract
 * hands that object and a field path to a ValueExtractor. A null object or a null extractor yields
 * "".
 */
package com.talratia.otrf.info;

import android.content.Context;

public abstract class InfoProvider {
    protected Context context;

    public InfoProvider(Context context) {
        this.context = context;
    }

    /**
     * The third argument selects the object through provide, and the second is the path given to
     * the extractor.
     */
    public String extract(ValueExtractor extractor, String path, String key) {
        Object object = provide(key);
        if (object != null)
            return extract(extractor, object, path);
        else
            return "";
    }

    protected String extract(ValueExtractor extractor, Object context, String path) {
        if (extractor != null)
            return extractor.extract(context, path);
        else
            return "";
    }

    public abstract Object provide(String key);
}
