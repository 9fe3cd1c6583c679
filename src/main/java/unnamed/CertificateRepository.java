package unnamed;

import java.util.List;

/**
 * The action requests of the policy manifests, kept by action name in the action_req tables.
 * ActionRequestStore keeps them.
 */
public interface CertificateRepository {
    boolean insertAll(List<AppStoreAction> requests);

    List<AppStoreAction> getByName(String actionName);

    List<String> getDynamicParams(String category);

    boolean deleteAll();

    boolean deleteByName(String actionName, boolean exclude);
}
