package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Settings of the managed session read from the current policy: limits, flags, remediation
 * actions and the texts shown to the user.
 */
public interface AppInfoType {

    String getName();

    int getRetryCount();

    int getMinVersion();

    int getMaxVersion();

    boolean isEnabled();

    boolean isStrict();

    int getGracePeriod();

    List<RemediationAction> getAllowedActions();

    int getTimeout();

    int getMaxAttempts();

    boolean isAudited();

    boolean isRequired();

    int getPriority();

    boolean isWipeAllowed();

    boolean isLocked();

    boolean isBlockMail();

    boolean isNotifyUser();

    String getDescription(Context context);

    String getMessage();

    String getContactInfo();

    List<RemediationAction> getActions();
}
