package unnamed;

/**
 * Style resource ids of the app, by resource name.
 */
public final class StyleIds {
    public static final int card_text_no_rating_available = R.style.card_text_no_rating_available;
}
