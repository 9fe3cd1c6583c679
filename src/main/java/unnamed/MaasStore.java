/*
 * Key-value contract for install-referrer values. It has typed setters and getters for named
 * fields beside raw putValue and getAllValues access. It also offers two clearing calls, clearAll
 * and resetSettings, and hasCorpId to test whether a corp id is present.
 */
package unnamed;

import java.util.Map;

/**
 * Values an install campaign (install referrer) hands the agent before enrollment.
 */
public interface MaasStore {

    void clearAll();

    Map<String, String> getAllValues();

    void putValue(String key, String value);

    void setInstallReferrerCompleted(Boolean completed);

    void setMaasRootId(String maasRootId);

    void setCorpId(String corpId);

    void setCode(String code);

    void setInstallReferrerClickTime(String clickTime);

    void setInstallReferrerAppInstallTime(String installTime);

    void setEmailAddress(String emailAddress);

    void setCampaignData(String campaignData);

    String getMaasRootId();

    String getCampaignData();

    String getCode();

    String getCorpId();

    String getEmailAddress();

    boolean isInstallReferrerCompleted();

    boolean hasCorpId();

    void resetSettings();
}
