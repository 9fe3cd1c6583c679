/*
 * Wraps a messaging Intent, reads its message id and product id from extras, and parcels only the
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessagingIntent extends AbstractParcelable {
    public static final Parcelable.Creator<MessagingIntent> CREATOR = new MessagingIntentCreator();
    final Intent intent;

    public MessagingIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    /**
     * Prefers google.message_id and falls back to message_id; returns null when both are absent.
     */
    public String getMessageId() {
        String messageId = this.intent.getStringExtra("google.message_id");
        if (messageId == null) {
            return this.intent.getStringExtra("message_id");
        }
        return messageId;
    }

    /**
     * Returns null rather than 0 when the extra is missing, so a missing product id can be told
     * apart from 0.
     */
    final Integer getProductId() {
        if (this.intent.hasExtra("google.product_id")) {
            return Integer.valueOf(this.intent.getIntExtra("google.product_id", 0));
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The intent is written as field 1, and the offset from beginHeader is handed back to
        // endHeader to close the object.
        int beginObjectHeader = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeParcelable(dest, 1, this.intent, flags, false);
        ParcelWriter.endHeader(dest, beginObjectHeader);
    }
}
