package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for a title, text, timeout and parameter models. Texts default to empty strings,
 * the timeout to 0 and the list to empty.
 */
public class OocUiParamList {

    private String uiTitle = "";
    private String uiText = "";
    private long oocTimeOut = 0;
    private List<OocParamUiModel> oocParamUiModelList = new ArrayList<OocParamUiModel>();


    /**
     * @return the oocTimeOut
     */
    public long getOocTimeOut() {
        return oocTimeOut;
    }

    /**
     * Returns the held list itself, so changes made by callers alter this object.
     */
    public List<OocParamUiModel> getOocParamUiModelList() {
        return oocParamUiModelList;
    }

    /**
     * @return the uiText
     */
    public String getUiText() {
        return uiText;
    }

    /**
     * @return the uiTitle
     */
    public String getUiTitle() {
        return uiTitle;
    }

    /**
     * @param oocTimeOut the oocTimeOut to set
     */
    public void setOocTimeOut(long oocTimeOut) {
        this.oocTimeOut = oocTimeOut;
    }

    /**
     * @param oocParamUiModelList the oocParamUiModelList to set
     */
    public void setOocParamUiModelList(List<OocParamUiModel> oocParamUiModelList) {
        // Stores the reference as given; null makes the getter return null and toString print
        // "null".
        this.oocParamUiModelList = oocParamUiModelList;
    }

    /**
     * @param shortText the shortText to set
     */
    public void setUiText(String shortText) {
        this.uiText = shortText;
    }

    /**
     * @param uiTitle the uiTitle to set
     */
    public void setUiTitle(String uiTitle) {
        this.uiTitle = uiTitle;
    }

    @Override
    public String toString() {
        return "OOCUIParamList [uiTitle=" + uiTitle + ", uiText="
                + uiText + ", oocTimeOut=" + oocTimeOut + ", oocParamUiModelList="
                + oocParamUiModelList + "]";
    }
}
