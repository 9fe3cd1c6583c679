/*
 * Pairs an IntegrityDialogTask, built from a dialog name and a timeout in milliseconds, with its
 * owning IntegrityTokenCallback.
 */
package unnamed;

final class LinkedEntry extends IntegrityDialogTask {
    final IntegrityTokenCallback owner;

    LinkedEntry(IntegrityTokenCallback integrityTokenCallback, String dialogName, long dialogTimeoutMillis) {
        super(dialogName, dialogTimeoutMillis);
        owner = integrityTokenCallback;
    }
}
