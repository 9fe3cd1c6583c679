package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Immutable holder. Every value is stored as given, without null checks.
 */
public class AppItem implements Serializable {
    private final SerializableState source;

    private final String title;

    private final String subtitle;

    private final String description;

    private final int width;

    private final int height;

    private final Bitmap icon;

    /**
     * Width and height are stored apart from the icon and are not checked against its size.
     */
    public AppItem(SerializableState source,
                   String title,
                   String subtitle,
                   String description,
                   int width,
                   int height,
                   Bitmap icon) {
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.width = width;
        this.height = height;
        // The bitmap is kept by reference, so later changes to it show through getIcon.
        this.icon = icon;
    }

    /**
     * Returns height of item.
     *
     * @return Height of item.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the icon to be shown.
     *
     * @return Icon to be shown.
     */
    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Gets the width of item.
     *
     * @return Width of item.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the subtitle of the item.
     *
     * @return Subtitle of item.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Gets the description to be shown.
     *
     * @return Description to be shown.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the title to be shown.
     *
     * @return Title to be shown.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Method to get source item.
     *
     * @return Instance of source item.
     */
    public SerializableState getSource() {
        return source;
    }
}
