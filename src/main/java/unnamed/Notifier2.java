package unnamed;

/**
 * Download notifications handed to the download service at start; the service keeps it and
 * hands it out through getNotifier().
 */
public interface Notifier2 {
}
