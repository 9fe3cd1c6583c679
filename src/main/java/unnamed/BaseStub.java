/*
 * Package-private empty abstract class with no members of its own.
 */
package unnamed;

abstract class BaseStub {}
