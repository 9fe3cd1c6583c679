/*
 * Package-private subclass of LegacyTask that declares no members of its own.
 */
package unnamed;

class LegacyBase extends LegacyTask
{
}
