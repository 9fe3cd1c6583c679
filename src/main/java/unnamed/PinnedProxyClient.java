/*
 * Binds an account and certificate path to the proxy-pinning category with default download
 * settings.
 */
package unnamed;

public class PinnedProxyClient extends PersonaCdnFileHandler {
  public PinnedProxyClient(String accountName, String certPath) {
    super(accountName, certPath, FileCategory.PROXY_PINNING_CERT,
        DownloadConfig.getInstance().getDefaultSettings());
  }
}
