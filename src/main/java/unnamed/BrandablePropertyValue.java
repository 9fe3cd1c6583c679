/*
 * Extends BrandableProperty with a string value; the copying constructor carries over the base
 * fields but leaves value null until setValue is called.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.brandable.BrandableProperty;

public class BrandablePropertyValue extends BrandableProperty {

    String value;

    public BrandablePropertyValue() {

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Copies only name, last-updated time, text and url from the source.
     */
    public BrandablePropertyValue(BrandableProperty brandableProperty) {
        this.setName(brandableProperty.getName());
        this.setLastUpdatedTime(brandableProperty.getLastUpdatedTime());
        this.setText(brandableProperty.getText());
        this.setUrl(brandableProperty.getUrl());
    }

}
