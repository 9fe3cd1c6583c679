package unnamed;

import androidx.lifecycle.LiveData;

/**
 * LiveData whose value setters are publicly accessible.
 */

public class SafeLiveData<T> extends LiveData<T> {

    /**
     * These overrides make the inherited setters public, so callers outside LiveData can set
     * values.
     */
    @Override
    public void l(T value) {
        super.l(value);
    }

    @Override
    public void n(T value) {
        super.n(value);
    }
}
