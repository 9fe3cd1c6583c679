/*
 * Parses an expires attribute value against the configured date patterns and sets the result as
 * the expiry date on the given settings view, turning each kind of bad input into an exception.
 */
package unnamed;

/**
 * <tt>"expires"</tt> cookie attribute handler.
 */
public class ExpiresHandler extends AbstractHandler {

    private final String[] datePatterns;
    
    public ExpiresHandler(final String[] datePatterns) {
        super();
        // A null pattern array is rejected here, so onError can pass the field straight to the
        // parser.
        if (datePatterns == null) {
            throw new IllegalArgumentException("Array of date patterns may not be null");
        }
        this.datePatterns = datePatterns;
    }
    
    @Override
    public void onError(BaseSettingsView settingsView, String value) throws CryptoException {
        if (settingsView == null) {
            throw new IllegalArgumentException("Cookie may not be null");
        }
        if (value == null) {
            throw new CryptoException("Missing value for expires attribute");
        }
        try {
            settingsView.setExpiryDate(DateUtils2.parse(value, this.datePatterns));
        } catch (ControlException e) {
            throw new CryptoException("Unable to parse expires attribute: " 
                    + value);
        }
    }

}
