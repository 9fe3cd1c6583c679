package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import java.util.List;

/**
 * List of app associations with the customer's and the parent customer's cdn credentials.
 */


public class AppData {

    /**
     * May be null when the reply has no app list. It is returned as held, not copied.
     */
    private List<AppListElement> appList;

    private CDNCredentials cdnCred;

    /**
     * The parent customer's credentials are kept apart from cdnCred. Either may be null.
     */
    private CDNCredentials parentCdnCred;

    public List<AppListElement> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListElement> appList) {
        this.appList = appList;
    }

    /**
     * @return the cdnCred
     */
    public CDNCredentials getCdnCred() {
        return cdnCred;
    }

    /**
     * @param cdnCred the cdnCred to set
     */
    public void setCdnCred(final CDNCredentials cdnCred) {
        this.cdnCred = cdnCred;
    }

    /**
     * @return the parentCdnCred
     */
    public CDNCredentials getParentCdnCred() {
        return parentCdnCred;
    }

    /**
     * @param parentCdnCred the parentCdnCred to set
     */
    public void setParentCdnCred(final CDNCredentials parentCdnCred) {
        this.parentCdnCred = parentCdnCred;
    }

    @Override
    public String toString() {
        // Only appList and cdnCred are printed.
        return "AppData{" +
                "appList=" + appList +
                ", cdnCred=" + cdnCred +
                '}';
    }
}
