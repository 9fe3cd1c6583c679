package unnamed;

/**
 * Makes the persona CDN downloader for each kind of pinning certificate: gateway, email (EPC),
 * first-party apps (PPC) and workplace apps (WPC).
 */
public class PinningDownloaderFactory {

    public PersonaCdnDownloader createGatewayDownloader(DownloadConfig config) {
        return new GatewayCertDownloader(config);
    }

    public PersonaCdnDownloader createEmailDownloader(DownloadConfig config) {
        return new EpcDownloader(config);
    }

    public PersonaCdnDownloader createFirstPartyDownloader(DownloadConfig config) {
        return new PpcCertificateDownloader(config);
    }

    public PersonaCdnDownloader createWorkplaceDownloader(DownloadConfig config) {
        return new WpcDownloadHandler(config);
    }
}
