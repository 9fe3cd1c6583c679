/*
 * Decrypts a class name and a serialized model, both with the same iv, through
 * EventFactory.decrypt. It instantiates that class by reflection and lets it read the model bytes
 * for the given version. BadPaddingException is rethrown, while any other failure is logged and
 * gives null.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.ipc.model.IMaaS360Parcelable;

import javax.crypto.BadPaddingException;

public class ParcelableDecoder {
    private static final String TAG = "e14";

    public static IMaaS360Parcelable decodeParcelable(String ciphertext, String encodedmodel, String iv, int version) throws BadPaddingException {
        // Only encodedmodel and iv are checked here. If either is empty, an error is logged and
        // null is returned.
        if (!TextUtils.isEmpty(encodedmodel) && !TextUtils.isEmpty(iv)) {
            try {
                byte[] decryptbytes = EventFactory.decrypt(iv, encodedmodel);
                byte[] decodeclass = EventFactory.decrypt(iv, ciphertext);

                IMaaS360Parcelable iMaaS360Parcelable =
                        (IMaaS360Parcelable) Class.forName(new String(decodeclass)).newInstance();
                iMaaS360Parcelable.readFromString(decryptbytes, version);

                return iMaaS360Parcelable;

            } catch (BadPaddingException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Data corrupted");
                throw e;
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
                return null;
            }
        }
        FileLogger.logErrorMessages(TAG, "Received empty encrypted model string or key");
        return null;
    }
}
