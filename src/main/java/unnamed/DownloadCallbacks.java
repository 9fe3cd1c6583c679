package unnamed;

/**
 * The agent's download notifier, given to the download manager when it is first initialized.
 */
public class DownloadCallbacks implements Notifier2 {
}
