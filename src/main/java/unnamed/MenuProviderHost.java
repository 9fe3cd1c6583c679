/*
 * Contract for attaching and detaching MenuContributor providers on a host.
 */
package unnamed;

public interface MenuProviderHost {

    void addMenuProvider(MenuContributor provider);

    void removeMenuProvider(MenuContributor provider);
}
