/*
 * Binds a TimestampedFlag to a TimeView by passing the item and its enabled state.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.TimeView;

/**
 * Binder for [TimeView]
 */
public class TimeViewBinder extends ViewHolderBase<TimestampedFlag> {
    private TimeView timeView;

    public TimeViewBinder(TimeView timeView) {
        super(timeView);
        this.timeView = timeView;
    }

    @Override
    public void bind(TimestampedFlag timestampedFlag) {
        timeView.setTimeUiItem(timestampedFlag, timestampedFlag.isEnabled());
    }
}
