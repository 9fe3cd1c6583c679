/*
 * Builder that requires a non-null nonce, set through setLabel, and builds a NonceValueModel from
 * it.
 */
package unnamed;

final class NonceChallengeBuilder extends ValueModel.Builder {
    private String nonce;
    private Long timestamp;

    NonceChallengeBuilder() {
    }

    @Override
    public final ValueModel.Builder setLabel(String nonce) {
        // Null is rejected here, so build fails only when setLabel was never called.
        if (nonce == null) {
            throw new NullPointerException("Null nonce");
        } else {
            this.nonce = nonce;
            return this;
        }
    }

    @Override
    public final ValueModel build() {
        String str;
        if (this.nonce == null) {
            str = " nonce";
            throw new IllegalStateException("Missing required properties:" + str);
        } else {
            // Passes the timestamp field as held, and null for the last two values.
            return new NonceValueModel(this.nonce, this.timestamp, null, null);
        }
    }
}
