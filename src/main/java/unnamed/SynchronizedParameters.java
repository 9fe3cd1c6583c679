/*
 * A ParameterBag whose clone, setParameter, getParameter and removeParameter take the instance
 * lock before delegating to the superclass. Only these four overrides are synchronized here; other
 * inherited methods take no lock in this class.
 */
package unnamed;

public class SynchronizedParameters
extends ParameterBag {
    private static final long serialVersionUID = 5387834869062660642L;

    @Override
    public synchronized Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public synchronized ConfigurableParams setParameter(String key, Object value) {
        return super.setParameter(key, value);
    }

    @Override
    public synchronized Object getParameter(String key) {
        return super.getParameter(key);
    }

    @Override
    public synchronized boolean removeParameter(String key) {
        return super.removeParameter(key);
    }
}
