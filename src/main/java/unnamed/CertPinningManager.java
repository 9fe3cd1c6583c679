/*
 * Builds the list of pinned certificate groups returned by getPinningCerts. It reads policy
 * switches and policy data from the context holder and certificate files from the file store. The
 * proxy and MaaS server groups go in first, then the gateway group, and the helper methods all
 * append to one shared list. With the feature flag off, the gateway group is appended by a
 * broadcast callback into that same list, whenever the callback runs. Each group is added only
 * when its policy switch is on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the current cert pinning info into {@link PinnedCertGroup}s from the policy and the stored pinning files.
 */
public class CertPinningManager {
    private static final String TAG = "dh0";

    private final ControlApplication controlApplication;

    private final ContextHolder contextHolder;

    /**
     * Supplies the pinning URLs file and loads the proxy and server certificates used below.
     */
    private final CertFileStore certFileStore;

    public CertPinningManager(ControlApplication controlApplication, ContextHolder contextHolder, CertFileStore certFileStore) {
        this.controlApplication = controlApplication;
        this.contextHolder = contextHolder;
        this.certFileStore = certFileStore;
    }

    /**
     * Wires in the application singleton, the shared context holder and a new file store; the
     * public constructor accepts other instances instead.
     */
    public static CertPinningManager createDefault() {
        ContextHolder contextHolder = ContextHolder.getInstance();
        return new CertPinningManager(ControlApplication.getInstance(), contextHolder, new CertFileStore());
    }

    /**
     * Gets the latest cert pinning info: proxy and MaaS server certs first, then gateway certs.
     */
    public synchronized List<PinnedCertGroup> getPinningCerts() {
        // Each call gets a fresh list; the method is synchronized, so two callers never interleave
        // the fill steps on the same instance.
        List<PinnedCertGroup> pinnedCertGroups = new ArrayList<>();
        // This order puts the proxy group, when present, before the MaaS group, and both before
        // the gateway group.
        addProxyAndMaasCerts(pinnedCertGroups);
        addGatewayPinningCerts(pinnedCertGroups);
        return pinnedCertGroups;
    }


    /**
     * Adds at most one GATEWAY group when gateway pinning is on; the policy certificates are
     * parsed once here and the same list is reused for every gateway host.
     */
    private void addGatewayPinningCerts(final List<PinnedCertGroup> pinnedCertGroups) {
        Logger2.logInfoMessages(TAG, "CP : Populating gateway pinning certs");
        if (contextHolder.isGatewayPinningEnabled()) {
            final List<X509Certificate> gatewayCerts = HttpClientFactory.parseCertificates(PinningCertLoader.loadPolicyCerts(contextHolder.getGatewayPinningPolicy(), CertificateStore.CertificateCategory.GATEWAY_PINNED_CERTIFICATE, FileCategory.GATEWAY_PINNING_CERT));
            // With the flag on, the group is added before getPinningCerts returns. Otherwise the
            // anonymous callback captures both the result list and the parsed certs and appends to
            // that list later, so whether the group is present at return depends on when the
            // callback runs.
            if (FeatureFlags.isEnabled()) {
                addGatewayCerts(pinnedCertGroups, gatewayCerts);
            } else {
                // otherwise the gateway certs are added from the broadcast callback
                BroadcastSender.getInstance().send(new Intent(), new ContextCallback() {
                    @Override
                    public void onContext(final Context context) {
                        addGatewayCerts(pinnedCertGroups, gatewayCerts);
                    }
                });
            }
        } else {
            Logger2.logInfoMessages(TAG, "CP : Gateway pinning not enabled in policy");
        }
    }

    /**
     * Adds the SSL_PROXY and MAAS_SERVERS groups. Nothing is added when the pinning URLs file is
     * absent, and proxy certificates are loaded only when MaaS pinning and SSL inspection are both
     * on.
     */
    private void addProxyAndMaasCerts(List<PinnedCertGroup> pinnedCertGroups) {
        Logger2.logInfoMessages(TAG, "CP : Populating MaaS pinning certs");
        File certStore = certFileStore.getPinningUrlsFile(controlApplication);
        if (!certStore.exists()) {
            Logger2.logInfoMessages(TAG, "CP : Cert Pinning Urls not available");
            return;
        }

        boolean maasPinning = contextHolder.isMaasPinningEnabled();
        boolean sslInspection = contextHolder.isSslInspectionEnabled();


        if (maasPinning) {
            if (sslInspection) {
                Logger2.logInfoMessages(TAG, "CP : Populating proxy pinning certs");

                List<TripleString> downloadCerts = contextHolder.getProxyCertEntries();
                List<X509Certificate> proxyCerts = certFileStore.loadProxyCerts(downloadCerts);
                // If any listed proxy entry fails to load, this returns before adding either the
                // proxy group or the MaaS group; for example, 3 entries but 2 loaded certificates
                // adds nothing.
                if (downloadCerts.size() != proxyCerts.size()) {
                    return;
                }

                Logger2.logInfoMessages(TAG, "CP : Populating " + proxyCerts.size(), " cert(s) for proxy pinning");
                pinnedCertGroups.add(new PinnedCertGroup(ServerCategory.SSL_PROXY, proxyCerts));

            } else {
                Logger2.logInfoMessages(TAG, "CP : SSL inspection not enabled in policy");
            }
            // Server certificates come from the pinning URLs file checked above and are keyed by
            // string. They are added whether or not SSL inspection is on.
            Map<String, List<X509Certificate>> url_cert = certFileStore.loadServerCerts(certStore);
            pinnedCertGroups.add(new PinnedCertGroup(ServerCategory.MAAS_SERVERS, url_cert));
        } else {
            Logger2.logInfoMessages(TAG, "CP : MaaS pinning not enabled in policy");
        }
    }


    /**
     * Builds a host-to-certificates map for DIRECT gateways only and adds it as one GATEWAY group;
     * an empty gateway list, or one with no direct gateway, adds no group.
     */
    private void addGatewayCerts(List<PinnedCertGroup> pinnedCertGroups, List<X509Certificate> gatewayCerts) {
        List<GatewayInfo> gatewayInfoList = controlApplication.getVaultHelper().getGatewayManager().getGatewayInfos();
        //key is gatewayInfo hostname value is list of pinned certificates.
        Map<String, List<X509Certificate>> pinnedWrapperCertMap = new HashMap<>();
        for (GatewayInfo gatewayInfo : gatewayInfoList) {
            // The host is taken from each gateway URL; an empty host is skipped before the mode is
            // even checked.
            String host = StringUtils.getHost(gatewayInfo.getUrl());

            if (!TextUtils.isEmpty(host)) {
                // only direct gateways get the pinned certs
                if (!GatewayInfo.GatewayMode.DIRECT.equals(gatewayInfo.getGatewayMode())) {
                    continue;
                }
                Logger2.logInfoMessages(TAG, "CP : Populating " + gatewayCerts.size(), " cert(s) for: ", host);
                // Every host maps to the same shared certificate list; two gateways with the same
                // host leave a single entry.
                pinnedWrapperCertMap.put(host, gatewayCerts);
            }
        }
        // Skipping an empty map keeps an empty GATEWAY group out of the result.
        if (!pinnedWrapperCertMap.isEmpty()) {
            pinnedCertGroups.add(new PinnedCertGroup(ServerCategory.GATEWAY, pinnedWrapperCertMap));
        }

    }
}
