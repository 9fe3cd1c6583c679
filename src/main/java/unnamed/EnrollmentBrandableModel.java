/*
 * Data holder that Gson fills from JSON keys with the same names as its six string fields; callers
 * can only read the fields, except elementValue and filePath, which can be replaced after parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EnrollmentBrandableModel {

    /**
     * A key missing from the JSON leaves its field null, and the matching getter then returns
     * null.
     */
    @SerializedName("elementName")
    private String elementName;

    @SerializedName("mimeType")
    private String mimeType;

    @SerializedName("cdnURL")
    private String cdnURL;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("elementValue")
    private String elementValue;

    @SerializedName("lastUpdatedTime")
    private String lastUpdatedTime;

    public String getCdnURL() {
        return cdnURL;
    }

    public String getElementName() {
        return elementName;
    }

    public String getElementValue() {
        return elementValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getMimeType() {
        return mimeType;
    }
    public void setElementValue(String elementValue) {
        this.elementValue = elementValue;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * elementValue is left out of this string, so logs show only the other five fields.
     */
    @Override
    public String toString() {
        return "EnrollmentBrandableModel{" +
                "elementName='" + elementName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", cdnURL='" + cdnURL + '\'' +
                ", filePath='" + filePath + '\'' +
                ", lastUpdatedTime='" + lastUpdatedTime + '\'' +
                '}';
    }
}
