/*
 * Describes a parcelable entry with an identifier, a hidden flag, bounds and a level. Its Factory
 * wraps the key and level in ConfigParcel and IntegerParcelable and returns a ParcelableEntry.
 */
package unnamed;

import android.os.Parcelable;

public interface SettingsEntry extends Parcelable {
    ConfigParcel getIdentifier();
    boolean isHidden();
    WifiSecurity getBounds();
    IntegerParcelable getLevel();

    class Factory {
        public SettingsEntry create(String key, int level, WifiSecurity bound, boolean showSystem) throws ParcelableValue3.NullValueException {
            return new ParcelableEntry(new ConfigParcel(key),
                    new IntegerParcelable(level),
                    bound,
                    showSystem);
        }
    }
}
