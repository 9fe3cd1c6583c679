/*
 * Checks a WPA/WPA2-PSK key and carries it across a Parcel as a single string. writeToParcel
 * writes the key's string form, and CREATOR reads it back through the String constructor. When
 * that constructor throws NullValueException, CREATOR logs it and returns null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WPA/WPA2-PSK security config: the key is a passphrase of 8 to 63 ASCII characters or a raw key
 * of 64 hex digits; any other key is rejected.
 */
public class WpaPskConfig extends SecurityConfig {
    private static final String TAG = "WpaPskConfig";

    public static final Parcelable.Creator<WpaPskConfig> CREATOR = new Parcelable.Creator<WpaPskConfig>() {
        @Override
        public WpaPskConfig createFromParcel(Parcel parcel) {
            try {
                // Reads exactly one string, the single value that writeToParcel writes, so the two
                // must stay in step.
                return new WpaPskConfig(parcel);
            } catch (NullValueException unused) {
                FileLogger.logErrorMessages(TAG, "Unable to create from parcel");
                return null;
            }
        }

        @Override
        public WpaPskConfig[] newArray(int i) {
            return new WpaPskConfig[i];
        }
    };

    protected WpaPskConfig(String code) throws NullValueException {
        super(code);
    }

    protected WpaPskConfig(Parcel parcel) throws NullValueException {
        this(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The cast selects String.valueOf(Object), which writes the key's string form.
        parcel.writeString(String.valueOf((Object) getValue()));
    }

    @Override
    protected void applyKey(String code) throws NullValueException {
        // A null code throws NullPointerException here. The length counts UTF-16 chars, and the
        // ASCII check makes it equal the character count.
        int length = code.length();
        boolean passphrase = length >= 8 && length <= 63 && code.matches("\\p{ASCII}+");
        // For example, 7 characters fail both tests. 64 hex digits pass as a raw key, but 64
        // characters containing a 'g' fail, because a passphrase is at most 63 characters.
        boolean hexKey = length == 64 && code.matches("[0-9A-Fa-f]+");
        if (!passphrase && !hexKey) {
            throw new NullValueException("Invalid WPA-PSK key");
        }
    }
}
