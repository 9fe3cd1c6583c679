/*
 * Package-private AbstractTask subclass that adds nothing beyond a no-argument constructor.
 */
package unnamed;

class LegacyTask extends AbstractTask {
    LegacyTask() {
    }
}
