/*
 * Abstract package-private subclass of ImmutableMapBase that declares no members of its own.
 */
package unnamed;

abstract class BaseRecord extends ImmutableMapBase {

}
