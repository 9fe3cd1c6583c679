/*
 * Declares the callbacks an attestation flow reports through: enabling or disabling it, start,
 * receipt of a blob with its nonce and status, the validation result, finish, and failure with a
 * step and an error code. The failure step is passed as a plain int. The nested AttestationStep
 * enum gives each stage a numeric code, and AttestationErrorCode gives each failure reason a
 * message string.
 */
package unnamed;

public interface AttestationCallback {

    void setAttestationEnabled(boolean enabled);

    void onAttestationStarted();

    void onBlobValidated(boolean success,
                         String message);

    void onAttestationFinished();

    void onBlobReceived(byte[] blob,
                        String nonce,
                        int status);

    void onAttestationFailed(int step,
                             AttestationCallback.AttestationErrorCode errorCode);


    enum AttestationStep {

        ISV_ATTESTATION_STARTED(0),

        ISV_ATTESTATION_GET_NONCE(1),

        ISV_ATTESTATION_GET_NONCE_SUCCESS(2),

        ISV_ATTESTATION_GET_NONCE_FAILED(3),

        ISV_ATTESTATION_GET_BLOB(4),

        ISV_ATTESTATION_GET_BLOB_FAILED(5),

        ISV_ATTESTATION_GET_BLOB_SUCCESS(6),

        ISV_ATTESTATION_VALIDATE_BLOB(7),

        ISV_ATTESTATION_VALIDATE_BLOB_SUCCESS(8),

        ISV_ATTESTATION_VALIDATE_BLOB_FAILED(9),

        ISV_ATTESTATION_FAILED(10),

        ISV_ATTESTATION_SUCCESS(11),

        ISV_NOT_RELEVANT(12),

        ISV_ATTESTATION_DEVICE_NOT_SUPPORTED(13);

        /**
         * Codes run 0 through 13 in declaration order, so each code equals its constant's ordinal;
         * the field is neither private nor final.
         */
        int code;

        AttestationStep(int code) {
            this.code = code;
        }

    }


    enum AttestationErrorCode {

        BLOB_EMPTY("BLOB_EMPTY"),

        BLOB_INVALID("BLOB_INVALID"),

        BLOB_TAMPERED("BLOB_TAMPERED"),

        BLOB_INVALID_STATUS("BLOB_INVALID_STATUS"),

        NONCE_EMPTY("NONCE_EMPTY"),

        NONCE_EXPIRED("NONCE_EXPIRED"),

        NONCE_MISMATCH("NONCE_MISMATCH"),

        VERDICT_INVALID("VERDICT_INVALID"),

        NETWORK_ERROR("NETWORK_ERROR");

        /**
         * Every constant's message is the same text as its own name, for example NONCE_MISMATCH
         * carries "NONCE_MISMATCH".
         */
        private String message;

        AttestationErrorCode(String message) {
            this.message = message;
        }

    }
}
