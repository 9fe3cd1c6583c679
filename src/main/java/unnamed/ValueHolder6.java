/*
 * Plain mutable holder of nine String fields, each with a getter and a setter; nothing is
 * validated or defaulted, so each field starts as null. equals and hashCode are inherited from
 * Object, so two holders with the same values are still unequal.
 */
package unnamed;

public class ValueHolder6 {

    /**
     * Getters return exactly what the matching setter last stored.
     */
    private String book;
    private String app;
    private String careOf;
    private String city;
    private String country;
    private String company;
    private String suffix;
    private String division;
    private String other;

    public String getApp() {
        return app;
    }

    public String getBook() {
        return book;
    }

    public String getCareOf() {
        return careOf;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getDivision() {
        return division;
    }

    public String getOther() {
        return other;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setCareOf(String careOf) {
        this.careOf = careOf;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
