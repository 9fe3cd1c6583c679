/*
 * Records how data was encrypted: a key alias, a version, a CipherMode and an IV string that only
 * the two CBC modes use. It can be written as Java object-stream bytes by serialize or into an
 * Android Parcel. Both writers emit alias, version and mode ordinal, then the IV only for CBC
 * modes. The Parcel constructor reads back in that same order and sets an empty IV for other
 * modes. Equality and hash cover all four fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

public class CipherConfig implements Parcelable {
    private static final String TAG = "ru1";
    // 128 KB
    public static long chunkSize = 131072L;
    private final String keyAlias;
    private final CipherMode mode;
    private int version;
    private final String iv;

    /**
     * Modes are stored by ordinal, so reordering or inserting constants changes how configs that
     * were already written are read back.
     */
    public static enum CipherMode {
        AES_256_ECB_PKCS5,
        AES_256_CBC_PCKS7,
        AES_128_ECB_PKCS5,
        AES_256_CBC_PCKS7_128KB,
        ENCRYPTION_LIBRARY
    }

    public byte[] serialize() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this.keyAlias);
            objectOutputStream.writeInt(this.version);
            objectOutputStream.writeInt(this.mode.ordinal());
            // The IV is written only for the CBC modes; any reader must apply the same test to
            // stay aligned with the stream.
            if (this.mode == CipherMode.AES_256_CBC_PCKS7 || this.mode == CipherMode.AES_256_CBC_PCKS7_128KB) {
                objectOutputStream.writeObject(this.iv);
            }
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    public CipherMode getMode() {
        return this.mode;
    }

    @Override
    // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        CipherConfig cipherConfig = (CipherConfig) other;
        // The IV is compared as stored, so a config with a null IV differs from one with an empty
        // IV, even though getIv reports both as empty.
        if (!Objects.equals(this.keyAlias, cipherConfig.keyAlias) || !Objects.equals(this.iv, cipherConfig.iv)) {
            return false;
        }
        return this.version == cipherConfig.version && this.mode == cipherConfig.mode;
    }

    public String getIv() {
        String str = this.iv;
        // Never returns null; a missing IV reads as the empty string.
        return str != null ? str : "";
    }

    public int getVersion() {
        return this.version;
    }

    public int hashCode() {
        String str = this.keyAlias;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.iv;
        // Uses the usual 31-multiplier combination over alias, IV, mode and version, with null
        // fields counted as 0. These are the same fields that equals compares.
        return ((((((hashCode + 31) * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.mode != null ? this.mode.hashCode() : 0)) * 31) + this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyAlias);
        dest.writeInt(this.version);
        dest.writeInt(this.mode.ordinal());
        if (this.mode == CipherMode.AES_256_CBC_PCKS7 || this.mode == CipherMode.AES_256_CBC_PCKS7_128KB) {
            dest.writeString(this.iv);
        }
    }

    public CipherConfig(String keyAlias, int version, CipherMode mode, String iv) {
        this.keyAlias = keyAlias;
        this.version = version;
        this.mode = mode;
        this.iv = iv;
    }

    private CipherConfig(Parcel parcel) {
        this.keyAlias = parcel.readString();
        this.version = parcel.readInt();
        // Reads the ordinal that writeToParcel wrote; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.mode = CipherMode.values()[parcel.readInt()];
        // Non-CBC modes carry no IV in the parcel, so nothing more is read.
        if (this.mode != CipherMode.AES_256_CBC_PCKS7 && this.mode != CipherMode.AES_256_CBC_PCKS7_128KB) {
            this.iv = "";
        } else {
            this.iv = parcel.readString();
        }
    }

    public String getKeyAlias() {
        return this.keyAlias;
    }

    public static final Parcelable.Creator<CipherConfig> CREATOR = new Parcelable.Creator<CipherConfig>() {
        @Override
        // android.os.Parcelable.Creator
        public CipherConfig createFromParcel(Parcel parcel) {
            return new CipherConfig(parcel);
        }

        @Override
        // android.os.Parcelable.Creator
        public CipherConfig[] newArray(int i) {
            return new CipherConfig[i];
        }
    };

    /**
     * True only for the two ECB modes; the CBC modes and ENCRYPTION_LIBRARY return false.
     */
    public boolean usesEcb() {
        return this.mode == CipherMode.AES_256_ECB_PKCS5 || this.mode == CipherMode.AES_128_ECB_PKCS5;
    }
}
