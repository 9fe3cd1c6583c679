package unnamed;

import java.util.List;

/**
 * Represents connection info
 */
public interface ConnectionInfo
{

    /**
     * @return list of domains
     */
    List<String> getDomains();

    /**
     * @return certificate name
     */
    String getCertificate();

    /**
     * @return connection address
     */
    String getAddress();


    /**
     * @return profileId
     */
    String getProfileId();
}
