/*
 * Describes the outcome of one action: its ID, type, status, a finer granular status and a
 * free-form data map, each under a same-named alias. equals and hashCode compare all five fields
 * by value, including the map's entries, so rebuilt copies of the same update match.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.actionsync;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.Alias;

public class UpdateAction {
    @Alias ("actionId")
    private String actionId;
    @Alias("actionType")
    private String actionType;
    @Alias("status")
    private String status;
    @Alias("granularStatus")
    private String granularStatus;
    @Alias("data")
    private Map<String, Object> data;

    public UpdateAction(String actionId, String actionType, String status, String granularStatus, Map<String, Object> data) {
        this.actionId = actionId;
        this.actionType = actionType;
        this.status = status;
        this.granularStatus = granularStatus;
        this.data = data;
    }

    public UpdateAction() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateAction that = (UpdateAction) o;
        // Objects.equals defers to Map.equals, which compares entries. Two separately built maps
        // holding code=1 therefore make otherwise identical updates equal, and a null map equals
        // only another null map.
        return Objects.equals(actionId, that.actionId) &&
                Objects.equals(actionType, that.actionType) &&
                Objects.equals(status, that.status) &&
                Objects.equals(granularStatus, that.granularStatus) &&
                Objects.equals(data, that.data);
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getGranularStatus() {
        return granularStatus;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // The map's hash comes from its entries, so changing the map after the update is placed in
        // a HashSet or used as a HashMap key changes its hash, and later lookups can miss it.
        return Objects.hash(actionId, actionType, status, granularStatus, data);
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * This setter takes only a HashMap, while the constructor accepts any Map implementation.
     */
    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    public void setGranularStatus(String granularStatus) {
        this.granularStatus = granularStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The data map is printed through its own toString, for example data={code=1}.
        return "UpdateAction{" +
                "actionId='" + actionId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", status='" + status + '\'' +
                ", granularStatus='" + granularStatus + '\'' +
                ", data=" + data +
                '}';
    }
}
