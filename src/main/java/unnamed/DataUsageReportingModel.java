/*
 * Plain mutable holder for one data-usage report entry: a date string, rx and tx counts with their
 * country and carrier, and a roaming set of the same four values. It has getters and setters only,
 * with no checks.
 */
package unnamed;

public class DataUsageReportingModel {

    @Override
    public String toString() {
        // Roaming labels are printed in lower case (roamingrx, roamingcountry), and unset fields
        // print as null; for example, rx=null when setRx was never called.
        return "DataUsageReportingModel [date=" + date + ", rx=" + rx + ", tx=" + tx + ", country=" + country +
                ", carrier=" + carrier + ", roamingrx=" + roamingRx + ", roamingtx=" + roamingTx + ", roamingcountry=" + roamingCountry +
                ", roamingcarrier=" + roamingCarrier + "]";
    }

    public String getCarrier() {
        return this.carrier;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDate() {
        return this.date;
    }

    public String getRoamingCarrier() {
        return this.roamingCarrier;
    }

    public String getRoamingCountry() {
        return this.roamingCountry;
    }

    public Long getRoamingRx() {
        return this.roamingRx;
    }

    public Long getRoamingTx() {
        return this.roamingTx;
    }

    public Long getRx() {
        return this.rx;
    }

    public Long getTx() {
        return this.tx;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRoamingCarrier(String roamingcarrier) {
        this.roamingCarrier = roamingcarrier;
    }

    public void setRoamingCountry(String roamingcountry) {
        this.roamingCountry = roamingcountry;
    }

    public void setRoamingRx(Long roamingrx) {
        this.roamingRx = roamingrx;
    }

    public void setRoamingTx(Long roamingtx) {
        this.roamingTx = roamingtx;
    }

    public void setRx(Long rx) {
        this.rx = rx;
    }

    public void setTx(Long tx) {
        this.tx = tx;
    }

    /**
     * The date is kept as given, and no format is checked. The counts are boxed Long, so null
     * means not set, and unboxing a null getter result throws NullPointerException.
     */
    private String date;
    private Long   rx;
    private Long   tx;
    private String country;
    private String carrier;
    private Long   roamingRx;
    private Long   roamingTx;
    private String roamingCountry;
    private String roamingCarrier;
}
