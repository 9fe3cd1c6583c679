/*
 * Builds the item lists and action buttons that an assistant view shows. buildFromResponse turns
 * one live AppResponse into a message entry plus optional header and list items. buildItemList
 * replays stored chunks in order and inserts a timestamp marker whenever the day changes. It
 * decodes each readable chunk through buildResponseItems and finishes with the buttons of the last
 * chunk. The button methods return fixed action ids paired with localized labels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultBuilder {
    private static final String TAG = "ow";

    public ButtonActionInfo getHelpButton(Context ctx) {
        // Action type 1 is kept apart from the default set, which uses 2 through 8.
        return new ButtonActionInfo(1, ctx.getResources().getString(StringResourceIds6.action_what_can_you_do), null);
    }

    public List<ButtonActionInfo> getDefaultButtons(Context ctx) {
        List<ButtonActionInfo> buttons = new ArrayList<>();
        Resources res = ctx.getResources();
        // the first argument is the action type id
        buttons.add(new ButtonActionInfo(2, res.getString(StringResourceIds6.action_email_search), null));
        buttons.add(new ButtonActionInfo(3, res.getString(StringResourceIds6.action_email_send), null));
        buttons.add(new ButtonActionInfo(4, res.getString(StringResourceIds6.action_calendar_search), null));
        buttons.add(new ButtonActionInfo(5, res.getString(StringResourceIds6.action_calendar_create), null));
        buttons.add(new ButtonActionInfo(6, res.getString(StringResourceIds6.action_contact_search), null));
        buttons.add(new ButtonActionInfo(7, res.getString(StringResourceIds6.action_contact_create), null));
        buttons.add(new ButtonActionInfo(8, res.getString(StringResourceIds6.action_check_availability), null));
        return buttons;
    }

    public List<ResultItem> buildFromResponse(AppResponse appResponse) {
        List<ResultItem> items = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        // The message entry always comes first and is stamped with the current time, so a response
        // with no header and no list still yields one item.
        items.add(new PathEntry(appResponse.getMessage(), currentTimeMillis));
        // Null and empty header strings are both skipped here.
        if (appResponse.getTopResultsHeaderString() != null && !appResponse.getTopResultsHeaderString().isEmpty()) {
            items.add(new HeaderResultItem(appResponse));
        }
        if (appResponse.getListAppActionInfoList() != null && appResponse.getListAppActionInfoList().size() > 0) {
            items.add(new ListActionResponse(appResponse.getListAppActionInfoList()));
        }
        return items;
    }

    public List<ResultItem> buildItemList(List<ChunkInfo> chunks) {
        ChunkInfo chunkItem;
        List<ResultItem> resultItems = new ArrayList<>();
        // A null or empty chunk list returns an empty list.
        if (chunks != null && chunks.size() > 0) {
            // Holds the previous chunk's expiry; starting at 0 means the first chunk is compared
            // with time zero.
            long resultItemLong = 0L;
            for (ChunkInfo chunkInfo : chunks) {
                chunkItem = chunkInfo;
                long expiry = chunkItem.getExpiry();
                // Example: chunks expiring on the same day get one marker before the first of
                // them, and a chunk from the next day gets a new marker before it.
                if (!AssistantUtils.isSameDay(resultItemLong, expiry)) {
                    resultItems.add(new TimestampedFlag(expiry, false));
                }
                // Encrypted chunks are not parsed; they show only their name and their expiry as
                // text.
                if (chunkItem.isEncrypted()) {
                    resultItems.add(new StringPair2(chunkItem.getName(), Long.toString(chunkItem.getExpiry())));
                } else {
                    resultItems.addAll(buildResponseItems(chunkItem));
                }
                resultItemLong = chunkItem.getExpiry();
            }
            // Only the last chunk's buttons are added, once, at the very end; a read failure here
            // loses just those buttons.
            chunkItem = chunks.get(chunks.size() - 1);
            try {
                if (chunkItem.getData() != null) {
                    AppResponse appResponse = new AppResponse();
                    appResponse.readFromByteArray(chunkItem.getData(), chunkItem.getVersion());
                    if (appResponse.getButtonAppActionInfoList() != null && appResponse.getButtonAppActionInfoList().size() > 0) {
                        resultItems.add(new ActionItem(appResponse.getButtonAppActionInfoList()));
                    }
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }
        return resultItems;
    }

    /**
     * A failed read keeps the entries already added, so the path entry normally survives.
     */
    private List<ResultItem> buildResponseItems(ChunkInfo chunkInfo) {
        List<ResultItem> list = new ArrayList<>();
        try {
            list.add(new PathEntry(chunkInfo.getName(), chunkInfo.getExpiry()));
            if (chunkInfo.getData() != null) {
                AppResponse appResponse = new AppResponse();
                appResponse.readFromByteArray(chunkInfo.getData(), chunkInfo.getVersion());
                // Unlike buildFromResponse, an empty header string is still added here; only null
                // is skipped.
                if (appResponse.getTopResultsHeaderString() != null) {
                    list.add(new HeaderResultItem(appResponse.getTopResultsHeaderString()));
                }
                if (appResponse.getListAppActionInfoList() != null && appResponse.getListAppActionInfoList().size() > 0) {
                    list.add(new ListActionResponse(appResponse.getListAppActionInfoList()));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return list;
    }
}
