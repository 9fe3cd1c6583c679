package com.zalrenex.maas360.android.webservices.resources.v10.mtd.zimperium.compliance;

import unnamed.Alias;

/**
 * This class contains the attributes for the compliance
 * response POJO
 *
 */
public class ComplianceItem {
    //name field used as Gson key to serialize/deserialize
    @Alias("name")
    private String name;

    /**
     * Only the name key is mapped; other keys in an item are not kept.
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Compliance [name=" + name + "]";
    }
}
