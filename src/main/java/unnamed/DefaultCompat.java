/*
 * Takes all behavior from BaseCompat and adds no members of its own.
 */
package unnamed;

class DefaultCompat extends BaseCompat {
}
