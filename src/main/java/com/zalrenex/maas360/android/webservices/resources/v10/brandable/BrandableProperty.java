package com.zalrenex.maas360.android.webservices.resources.v10.brandable;

/**
 * One branding element of the getAllBrandingElements response: its name, when it last changed,
 * its text and the URL of its image. The XML parser fills the fields by their names.
 */
public class BrandableProperty {

    private String name;

    private String lastUpdatedTime;

    private String text;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BrandableProperty [name=" + name + ",lastUpdatedTime=" + lastUpdatedTime + ",url=" + url + "]";
    }
}
