/*
 * Models a device's cellular data usage report. The endpoint targets the current billing id and
 * device id and takes extra query text from an optional condition, while the request carries no
 * body. The report holds a plan name, a billing start date, the days remaining in the billing
 * cycle and a list of per-period CellularDataUsage entries, each with in-network and roaming
 * usage, limit and percentage as strings. Both classes compare by value: equals and hashCode cover
 * every field, and the outer pair also folds in the AbstractDevice results.
 * cellularDataUsageDetails is the declared root tag.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;

import java.util.List;

import unnamed.QueryCondition;

public class CellularDataUsageDetails extends AbstractDevice {

    /**
     * Value holder for one usage period; all seven values stay strings exactly as set, with no
     * parsing into numbers or percentages.
     */
    public static class CellularDataUsage {
        private String inNetworkUsage;

        private String inNetworkUsageLimit;

        private String inNetworkUsagePercentage;

        private String period;

        private String roamingNetworkUsage;

        private String roamingNetworkUsageLimit;

        private String roamingUsagePercentage;

        /**
         * Two entries are equal only when their runtime classes match and each of the seven fields
         * is equal, with a null field matching only null. Because of the getClass check, a
         * subclass instance never equals a plain CellularDataUsage.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            CellularDataUsage other = (CellularDataUsage) obj;
            if (inNetworkUsage == null) {
                if (other.inNetworkUsage != null)
                    return false;
            } else if (!inNetworkUsage.equals(other.inNetworkUsage))
                return false;
            if (inNetworkUsageLimit == null) {
                if (other.inNetworkUsageLimit != null)
                    return false;
            } else if (!inNetworkUsageLimit.equals(other.inNetworkUsageLimit))
                return false;
            if (inNetworkUsagePercentage == null) {
                if (other.inNetworkUsagePercentage != null)
                    return false;
            } else if (!inNetworkUsagePercentage.equals(other.inNetworkUsagePercentage))
                return false;
            if (period == null) {
                if (other.period != null)
                    return false;
            } else if (!period.equals(other.period))
                return false;
            if (roamingNetworkUsage == null) {
                if (other.roamingNetworkUsage != null)
                    return false;
            } else if (!roamingNetworkUsage.equals(other.roamingNetworkUsage))
                return false;
            if (roamingNetworkUsageLimit == null) {
                if (other.roamingNetworkUsageLimit != null)
                    return false;
            } else if (!roamingNetworkUsageLimit.equals(other.roamingNetworkUsageLimit))
                return false;
            if (roamingUsagePercentage == null) {
                if (other.roamingUsagePercentage != null)
                    return false;
            } else if (!roamingUsagePercentage.equals(other.roamingUsagePercentage))
                return false;
            return true;
        }

        public String getInNetworkUsage() {
            return inNetworkUsage;
        }

        public String getInNetworkUsageLimit() {
            return inNetworkUsageLimit;
        }

        public String getInNetworkUsagePercentage() {
            return inNetworkUsagePercentage;
        }

        public String getPeriod() {
            return period;
        }

        public String getRoamingNetworkUsage() {
            return roamingNetworkUsage;
        }

        public String getRoamingNetworkUsageLimit() {
            return roamingNetworkUsageLimit;
        }

        public String getRoamingUsagePercentage() {
            return roamingUsagePercentage;
        }

        /**
         * Uses the multiply-by-31 scheme over the same seven fields in the same order as equals,
         * with null counting as 0, so equal entries hash alike. With every field null the result
         * is 31 to the seventh power, which wraps in int arithmetic to 1742810335.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((inNetworkUsage == null) ? 0 : inNetworkUsage.hashCode());
            result = prime * result
                    + ((inNetworkUsageLimit == null) ? 0 : inNetworkUsageLimit.hashCode());
            result = prime
                    * result
                    + ((inNetworkUsagePercentage == null) ? 0 : inNetworkUsagePercentage.hashCode());
            result = prime * result + ((period == null) ? 0 : period.hashCode());
            result = prime * result
                    + ((roamingNetworkUsage == null) ? 0 : roamingNetworkUsage.hashCode());
            result = prime
                    * result
                    + ((roamingNetworkUsageLimit == null) ? 0 : roamingNetworkUsageLimit.hashCode());
            result = prime * result
                    + ((roamingUsagePercentage == null) ? 0 : roamingUsagePercentage.hashCode());
            return result;
        }

        public void setInNetworkUsage(String inNetworkUsage) {
            this.inNetworkUsage = inNetworkUsage;
        }

        public void setInNetworkUsageLimit(String inNetworkUsageLimit) {
            this.inNetworkUsageLimit = inNetworkUsageLimit;
        }

        public void setInNetworkUsagePercentage(String inNetworkUsagePercentage) {
            this.inNetworkUsagePercentage = inNetworkUsagePercentage;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRoamingNetworkUsage(String roamingNetworkUsage) {
            this.roamingNetworkUsage = roamingNetworkUsage;
        }

        public void setRoamingNetworkUsageLimit(String roamingNetworkUsageLimit) {
            this.roamingNetworkUsageLimit = roamingNetworkUsageLimit;
        }

        public void setRoamingUsagePercentage(String roamingUsagePercentage) {
            this.roamingUsagePercentage = roamingUsagePercentage;
        }
    }

    /**
     * Identifier returned by getRequestType for this call.
     */
    private static final String REQUEST_TYPE = "CELUSG";

    /**
     * Root tag returned by getXmlRootTag.
     */
    private static final String TAG_XML_RESPONSE_CELLUAR_USAGE_DETAILS = "cellularDataUsageDetails";
    private String billingStartDate;

    /**
     * Compared with List.equals in equals, so two reports match only when their entries are equal
     * pairwise and in the same order.
     */
    @ListSerializationWithoutParent
    private List<CellularDataUsage> cellularDataUsageLists;

    private String daysRemainingBillingCycle;

    private String planName;

    /**
     * The inherited comparison runs first, so whatever AbstractDevice.equals checks must match
     * before the four fields of this class are compared. Each of those fields matches only an
     * equal value, and a null matches only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        CellularDataUsageDetails other = (CellularDataUsageDetails) obj;
        if (billingStartDate == null) {
            if (other.billingStartDate != null)
                return false;
        } else if (!billingStartDate.equals(other.billingStartDate))
            return false;
        if (cellularDataUsageLists == null) {
            if (other.cellularDataUsageLists != null)
                return false;
        } else if (!cellularDataUsageLists.equals(other.cellularDataUsageLists))
            return false;
        if (daysRemainingBillingCycle == null) {
            if (other.daysRemainingBillingCycle != null)
                return false;
        } else if (!daysRemainingBillingCycle.equals(other.daysRemainingBillingCycle))
            return false;
        if (planName == null) {
            if (other.planName != null)
                return false;
        } else if (!planName.equals(other.planName))
            return false;
        return true;
    }

    public String getBillingStartDate() {
        return billingStartDate;
    }

    public List<CellularDataUsage> getCellularDataUsageLists() {
        return cellularDataUsageLists;
    }

    public String getDaysRemainingBillingCycle() {
        return daysRemainingBillingCycle;
    }

    /**
     * The condition's field text is appended verbatim after the device id with no separator added,
     * so it must begin with its own & and already be encoded. With a null condition the URL ends
     * at the device id: the base plus /device-apis/devices/1.0/cellularDataUsage/ plus the billing
     * id plus ?deviceId= plus the device id.
     */
    @Override
    public String getEndPointWithQuery(String urlBase, QueryCondition condition) {
        String endPoint = urlBase + "/device-apis/devices/1.0/cellularDataUsage/"
                + getBillingId() + "?deviceId=" + getDeviceId();
        if (condition != null) {
            endPoint = endPoint + condition.getField();
        }
        return endPoint;
    }

    public String getPlanName() {
        return planName;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_CELLUAR_USAGE_DETAILS;
    }

    /**
     * Starts from super.hashCode to stay consistent with equals, which also defers to the
     * superclass. It then folds in the four fields of this class with 31 as the multiplier and 0
     * for null.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((billingStartDate == null) ? 0 : billingStartDate.hashCode());
        result = prime * result + ((cellularDataUsageLists == null) ? 0 : cellularDataUsageLists.hashCode());
        result = prime * result
                + ((daysRemainingBillingCycle == null) ? 0 : daysRemainingBillingCycle.hashCode());
        result = prime * result + ((planName == null) ? 0 : planName.hashCode());
        return result;
    }

    public void setBillingStartDate(String billingStartDate) {
        this.billingStartDate = billingStartDate;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getCellularDataUsageLists and change equals and hashCode results.
     */
    public void setCellularDataUsageLists(List<CellularDataUsage> cellularDataUsageLists) {
        this.cellularDataUsageLists = cellularDataUsageLists;
    }

    public void setDaysRemainingBillingCycle(String daysRemainingBillingCycle) {
        this.daysRemainingBillingCycle = daysRemainingBillingCycle;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * No entity is built; the billing id, device id and condition text all travel in the URL.
     */
    @Override
    public byte[] buildRequestEntity() {
        return null;
    }

}
