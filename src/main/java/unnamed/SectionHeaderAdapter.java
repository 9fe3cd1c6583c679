/*
 * Adapter for list section headers: view type 2, the list_section_header layout, no top or bottom
 * margin, and views held by UpdateAllViewHolder. SectionHeaderData holds a title resolved from a
 * string resource, an item count and an expanded flag.
 */
package unnamed;

import android.view.View;

public class SectionHeaderAdapter extends BaseItemAdapter<SectionHeaderAdapter.SectionHeaderData> {

    @Override
    protected int getMarginTop() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds2.list_section_header;
    }

    @Override
    protected int getMarginBottom() {
        return 0;
    }

    @Override
    public ContextViewHolder createViewHolder(View view) {
        return new UpdateAllViewHolder(view);
    }

    public static class SectionHeaderData {
        private String title;
        private int count;
        private boolean expanded;

        /**
         * Leaves expanded at its default of false. The title string is looked up once here, not on
         * each getTitle call.
         */
        public SectionHeaderData(int resTitle, int count) {
            title = ViewFormatUtils.getStringRes(resTitle);
            this.count = count;
        }

        public SectionHeaderData(int resTitle, int count, boolean expanded) {
            title = ViewFormatUtils.getStringRes(resTitle);
            this.count = count;
            this.expanded = expanded;
        }

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }
}
