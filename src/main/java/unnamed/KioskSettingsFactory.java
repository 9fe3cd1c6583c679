/*
 * Creates new objects by asking the given default instance, cast to GeneratedMessage2, to create
 * one.
 */
package unnamed;

final class KioskSettingsFactory implements ObjectFactory {
    @Override
    public Object newInstance(Object defaultInstance) {
      return ((GeneratedMessage2) defaultInstance).createInstance();
    }
}
