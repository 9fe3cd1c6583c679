/*
 * Holds one app bundle: its id, name, description, icon, the list of its apps as strings, and how
 * it looks when featured. String getters turn null into "", except featuredBannerStyle, which
 * falls back to "0". getApps returns null when the list is absent. Only the id, name, description,
 * icon and apps have setters. The featured fields change only when the object is filled from
 * outside, and showFeatureNameOnImage defaults to 0.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import java.util.List;

public class BundleData {
    private long id;
    private String description;
    private String name;
    private String iconURL;
    private String featuredImageUrl;
    private List<String> apps;
    private String featuredName;
    private int showFeatureNameOnImage;
    private String featuredBannerStyle;
    private String featuredTextColor;

    public List<String> getApps() {
        return apps;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getFeaturedBannerStyle() {
        return featuredBannerStyle != null ? featuredBannerStyle : "0";
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl != null ? featuredImageUrl : "";
    }

    public String getFeaturedName() {
        return featuredName != null ? featuredName : "";
    }

    public String getFeaturedTextColor() {
        return featuredTextColor != null ? featuredTextColor : "";
    }

    public String getIconURL() {
        return iconURL != null ? iconURL : "";
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public int getShowFeatureNameOnImage() {
        return showFeatureNameOnImage;
    }

    public void setApps(List<String> apps) {
        this.apps = apps;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BundleData{" + "id=" + id + ", name='" + name + '\'' + ", description='"
                + description + '\'' + ", iconURL='" + iconURL + '\'' + ", featuredImageUrl='"
                + featuredImageUrl + '\'' + ", apps=" + apps + ", featuredName='" + featuredName + '\''
                + ", showFeatureNameOnImage=" + showFeatureNameOnImage + ", featuredBannerStyle='"
                + featuredBannerStyle + '\'' + ", featuredTextColor='" + featuredTextColor + '\''
                + '}';
    }
}
