package unnamed;

import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An action: either a server action read from an actions response (id, numeric type, data and
 * the status it finished with), or the assistant's bar of action buttons, whose type is
 * ACTION_BAR_TYPE.
 */
public class ActionItem implements ResultItem {

    /**
     * The item type of an assistant action bar.
     */
    static final int ACTION_BAR_TYPE = 2;

    private String id;

    private int type;

    private String data;

    private String status;

    private final List<ButtonActionInfo> buttons;

    public ActionItem() {
        this.buttons = new ArrayList<>();
    }

    public ActionItem(List<ButtonActionInfo> buttons) {
        this.buttons = buttons != null ? buttons : new ArrayList<>();
        this.type = ACTION_BAR_TYPE;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ButtonActionInfo> getButtons() {
        return buttons;
    }

    public List<ButtonActionInfo> getActions() {
        return buttons;
    }

    @Override
    public String toString() {
        return "ActionItem{id=" + id + ", type=" + type + ", status=" + status + "}";
    }
}
