/*
 * Abstract immutable list of DeviceRole items with a builder; newBuilder returns a RolesBuilder
 * pre-seeded with an empty list, so build without setItems yields no items.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public abstract class ItemCollection {
    ItemCollection() {
    }

    public static ItemCollectionBuilder newBuilder() {
        RolesBuilder builder = new RolesBuilder();
        builder.setImmutableItems(ImmutableList.of());
        return builder;
    }

    public abstract ImmutableList<DeviceRole> getItems();


    public abstract static class ItemCollectionBuilder {
        ItemCollectionBuilder() {
        }

        public ItemCollectionBuilder setItems(Iterable<DeviceRole> items) {
            // Copies the iterable into an ImmutableList so later changes to the source do not
            // affect the built collection.
            setImmutableItems(ImmutableList.copyOf(items));
            return this;
        }

        abstract ItemCollectionBuilder setImmutableItems(ImmutableList<DeviceRole> items);

        public abstract ItemCollection build();
    }
}
