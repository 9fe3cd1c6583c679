/*
 * Action that resolves its name through ZebraDownloadHelper. execute does the real work, while
 * handle always returns status NONE with null.
 */
package unnamed;

import com.zalrenex.maas360.android.control.multioem.action.ZebraDownloadHelper;

import java.util.Map;

public class LookupAction extends BaseAction {
    private ZebraDownloadHelper helper;

    public LookupAction(String str, Map<String, String> map, String str2, ZebraDownloadHelper zebraDownloadHelper) {
        super(str, map, str2);
        this.helper = zebraDownloadHelper;
    }

    @Override
    ActionResult handle(ActionDao actionDao) {
        return new ActionResult(ActionResult.ActionStatus.NONE, null);
    }

    @Override
    public ActionResult2 execute() {
        // A non-null lookup result is parsed into a success result; null becomes the empty result.
        String result = this.helper.lookup(this.name);
        return result != null ? ActionResult2.success(ActionUtils.parse(result)) : ActionResult2.empty();
    }
}
