/*
 * Acts as an OutputStream that stores nothing and instead feeds every written byte into a
 * Signature, so data can be streamed into signing or verification. Each write overload maps to the
 * matching Signature.update call, and any SignatureException is rethrown as an IOException through
 * Exceptions.wrapAsIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

class SignatureOutputStream extends OutputStream {

    private Signature signature;

    SignatureOutputStream(Signature sig) {
        signature = sig;
    }

    @Override
    public void write(int data) throws IOException {
        try {
            // The cast keeps only the low 8 bits of the int, as the OutputStream contract
            // requires.
            signature.update((byte) data);
        } catch (SignatureException e) {
            throw Exceptions.wrapAsIOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            signature.update(buffer);
        } catch (SignatureException e) {
            throw Exceptions.wrapAsIOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // The offset and length go to Signature.update unchecked, so it applies its own bounds
        // rules.
        try {
            signature.update(buffer, offset, length);
        } catch (SignatureException e) {
            throw Exceptions.wrapAsIOException(e.getMessage(), e);
        }
    }
}
