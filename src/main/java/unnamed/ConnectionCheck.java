/*
 * Contract for checking an install configuration and reporting active and enabled states.
 */
package unnamed;

public interface ConnectionCheck {

    boolean accept(InstallConfig installConfig);

    boolean isActive();

    boolean isEnabled();
}
