/*
 * Declares a store of timestamped entries, each filed under one category and an alias, with
 * lookups by alias or numeric id, revocation checks by id, and storing by category and alias.
 */
package unnamed;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * Storage of entries grouped by category.
 */
public interface CertificateStore {
    /**
     * Every category-scoped method below takes one of these values, so entries with the same alias
     * in different categories stay distinct.
     */
    enum CertificateCategory {
        APP_CONFIG,
        SMIME_TRUSTED_CERTIFICATE,
        WORKPLACE_CERT,
        GATEWAY_PINNED_CERTIFICATE,
        WORKPLACE_APPS_PINNED_CERTIFICATE,
        PROXY_PINNED_CERTIFICATE,
        EMAIL_PINNED_CERTIFICATE,
        SM_CDN_APPS,
        DOWNLOAD_VIA_ACTION,
        CUSTOM_ACTION_UPLOAD_FILE
    }

    boolean isAvailable();

    boolean isRevoked(long id);

    List<Pair<String, Long>> listEntries(CertificateCategory category);

    long getEntryTimestamp(CertificateCategory category, String identity);

    TimestampedEntry getEntry(CertificateCategory category, String alias);

    TimestampedEntry getEntryById(long id);

    Map<String, TimestampedEntry> getAllEntries(CertificateCategory category);

    boolean hasEntry(CertificateCategory category, String alias);

    boolean storeEntry(CertificateCategory category, final String alias, final String original, final long timeout);
}
