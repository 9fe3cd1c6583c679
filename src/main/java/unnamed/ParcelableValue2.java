package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A key and value pair sent in a safe parcel (field 2 the key, field 3 the value), as
 * PairParcelCreator reads it back.
 */
public class ParcelableValue2 implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ParcelableValue2> CREATOR = new PairParcelCreator();

    private final String key;
    private final String value;

    public ParcelableValue2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, key, false);
        SafeParcelWriter.writeString(dest, 3, value, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /** A token that travels as its text; parse rejects text that holds no token. */
    public static final class Token implements Parcelable {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<Token> CREATOR = new TokenParcelCreator();

        private final String text;

        private Token(String text) {
            this.text = text;
        }

        public static Token parse(String text) throws ParseException {
            if (text == null || text.trim().isEmpty()) {
                throw new ParseException("Empty token");
            }
            return new Token(text);
        }

        @Override
        public String toString() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }
    }

    /** The text of a token could not be read. */
    public static class ParseException extends Exception {
        private static final long serialVersionUID = 1L;

        public ParseException(String message) {
            super(message);
        }
    }
}
