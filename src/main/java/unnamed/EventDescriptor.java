/*
 * Value type for a scheduled event, made of a count, label, start and end millis, trigger, time
 * window and list of items. Instances are built through the builder returned by builder(), whose
 * concrete class is AutoValue_EventDescriptor.Builder.
 */
package unnamed;

import java.util.List;

public abstract class EventDescriptor {

    /**
     * Boxed, unlike the builder's public setCount, which takes a primitive int.
     */
    public abstract Integer getCount();
    public abstract long getEndMillis();
    public abstract String getLabel();
    public abstract List<ScheduleItem> getItems();
    public abstract ScheduleTrigger getTrigger();
    public abstract TimeWindow getTimeWindow();
    public abstract long getStartMillis();

    public static EventDescriptorBuilder builder() {
        return new AutoValue_EventDescriptor.Builder();
    }

    public static abstract class EventDescriptorBuilder {
        abstract EventDescriptorBuilder setCountValue(Integer count);
        /**
         * Taking a primitive int means callers of the public setter cannot pass a null count; it
         * is boxed for setCountValue.
         */
        public EventDescriptorBuilder setCount(int count) {
            return this.setCountValue(count);
        }

        abstract EventDescriptorBuilder setLabelValue(String value);

        /**
         * Forwards to the package-private setLabelValue and returns the same builder for chaining.
         */
        public EventDescriptorBuilder setLabel(String value) {
            return setLabelValue(value);
        }
        public abstract EventDescriptorBuilder setStartMillis(long startMillis);
        public abstract EventDescriptorBuilder setEndMillis(long endMillis);
        public abstract EventDescriptorBuilder setTrigger(ScheduleTrigger trigger);
        public abstract EventDescriptorBuilder setTimeWindow(TimeWindow timeWindow);
        public abstract EventDescriptorBuilder setItems(List<ScheduleItem> items);

        /**
         * Produces the event from whatever values were set on this builder.
         */
        public abstract EventDescriptor build();
    }
}
