/*
 * Single-method source of an InstallationsComponent, returned by getModel.
 */
package unnamed;

public interface ModelProvider {
    InstallationsComponent getModel();
}
