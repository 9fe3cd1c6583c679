/*
 * Marker interface: it adds nothing to Job, so implementing it means implementing Job.
 */
package unnamed;

public interface SettingsProvider extends Job {
}
