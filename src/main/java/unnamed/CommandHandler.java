/*
 * Contract with a start hook and a per-command handler returning a boolean.
 */
package unnamed;

public interface CommandHandler {
    void onStart();

    boolean handleCommand(ActionItem notification, String commandId);
}
