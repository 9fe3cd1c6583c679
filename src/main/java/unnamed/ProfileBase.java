/*
 * Empty subclass that combines WorkplacePolicy behaviour with the AccountConfig.ProfileListener
 * interface.
 */
package unnamed;

public class ProfileBase extends WorkplacePolicy implements AccountConfig.ProfileListener {
}
