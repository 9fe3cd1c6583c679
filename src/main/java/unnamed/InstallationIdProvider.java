/*
 * Contract for asynchronously getting an installation id and token, optionally forcing a token
 * refresh.
 */
package unnamed;

public interface InstallationIdProvider {
  Task2<String> getId();

  Task2<com.google.firebase.installations.InstallationTokenResult> getInstallationToken(boolean refresh);
}
