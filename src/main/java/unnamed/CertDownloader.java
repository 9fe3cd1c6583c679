package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * This class provides utility function to download the public certificate from the server.
 */

public class CertDownloader {

  private static final String logTag = "t24";
  private final CertStore2 certStore;
  private final CertServiceClient certClient;

  public CertDownloader(CertStore2 certStore, CertServiceClient certClient) {
    this.certStore = certStore;
    this.certClient = certClient;
  }

  public static CertDownloader create() {
    return new CertDownloader(CertStore2.getInstance(), new CertServiceClient(ControlApplication .getInstance()));
  }

  /**
   * Unlike downloadCerts, exceptions from the fetch propagate to the caller.
   */
  public ManagerEndpoint downloadCert(String certId) {
    return certClient.fetchCert(certId).call();
  }

  /**
   * Downloads the certificate, requesting a certificate id first when none is stored.
   *
   * @return true if download was successful, else false.
   */
  public boolean downloadCerts(){
    boolean downlaodSuccessStatus = false;
    try {

      String certId = certStore.getCertId();
      if (TextUtils.isEmpty(certId)) {
          certId = certStore.getCertRequestId();
        certClient.requestCert(certId).call();
        // If the request left no cert id stored, nothing is fetched and the result stays false.
        certId = certStore.getCertId();
      }
      if(!TextUtils.isEmpty(certId)) {
        ManagerEndpoint rest = certClient.fetchCert(certId).call();
        downlaodSuccessStatus =  rest.isSuccessful();
        }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(logTag, e, "DownloadCertsFrom MaaS Central failed");
    }
    return downlaodSuccessStatus;
  }
}
