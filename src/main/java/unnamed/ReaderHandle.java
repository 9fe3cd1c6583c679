/*
 * The constructor takes a ReaderSource but stores no state from it.
 */
package unnamed;

final class ReaderHandle {

	ReaderHandle(ReaderSource source) {
	}

}
