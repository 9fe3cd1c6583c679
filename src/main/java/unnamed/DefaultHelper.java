/*
 * Package-private subclass that inherits BaseHelper unchanged and adds no members.
 */
package unnamed;

class DefaultHelper extends BaseHelper {
}
