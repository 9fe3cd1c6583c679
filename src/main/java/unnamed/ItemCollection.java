package unnamed;

public abstract class ItemCollection {
    ItemCollection() {
    }

    /**
     * Starts with an empty list, so build() succeeds even if setItems is never called.
     */
    public static ItemCollectionBuilder newBuilder() {
        RolesBuilder builder = new RolesBuilder();
        builder.setImmutableItems(ImmutableList2.of());
        return builder;
    }

    public abstract ImmutableList2<DeviceRole> getItems();


    public abstract static class ItemCollectionBuilder {
        ItemCollectionBuilder() {
        }

        /**
         * Both ways of setting items end in setImmutableItems.
         */
        public ItemCollectionBuilder setItems(Iterable<DeviceRole> items) {
            setImmutableItems(ImmutableList2.copyOf(items));
            return this;
        }

        abstract ItemCollectionBuilder setImmutableItems(ImmutableList2<DeviceRole> items);

        public abstract ItemCollection build();
    }
}
