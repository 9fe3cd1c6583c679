// Stand-in for Samsung's extended clipboard (android.sec.clipboard), a device service that no
// registry serves: one clip on the clipboard.
package android.sec.clipboard.data;

/** One clip of the extended clipboard. */
public abstract class ClipboardData {
}
