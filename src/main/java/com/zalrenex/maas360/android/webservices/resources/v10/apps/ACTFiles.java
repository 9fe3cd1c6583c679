/*
 * Holds the ACTFile entries of an ActionReq. The annotations on the field give ACTFile as the
 * serialized name of each list item.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

import java.util.List;

public class ACTFiles {
    
    @ListSerializationWithoutParent
    @SerializedName("ACTFile")
    List<ACTFile> ACTFiles;

    public List<ACTFile> getACTFiles() {
        return ACTFiles;
    }


    public void setACTFiles(List<ACTFile> ACTFiles) {
        this.ACTFiles = ACTFiles;
    }

}
