package unnamed;

import java.util.Set;

/**
 * Controls an OEM helper app: which packages it allows, what it supports, and the commands and
 * queries sent to it.
 */
public interface OemController {

    Set<String> getAllowedPackages();

    void setAllowedPackages(Set<String> packageList);

    boolean isPolicySupported();

    boolean isCertificateSupported();

    boolean isKioskRestrictionSupported();

    HelperResponse instructHelper(String action, ByteSerializable data);

    VersionedBytes queryHelper(String action, ByteSerializable data);
}
