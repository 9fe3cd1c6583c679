package unnamed;

import android.util.Base64;

import com.zalrenex.openssl.MaaSEcbEncryption;

import java.io.IOException;
import java.io.OutputStream;

public class EcbEncryptingStream extends OutputStream {

    private static final String TAG = "z24";

    private OutputStream mOutputStream;
    // Incoming unencrypted bytes get stored in this buffer until we reach
    // the encryption block size.
    private final PaddedByteBuffer mBlockBuffer;
    // Encrypted blocks get stored in this buffer as hex, then written out to mOutputStream.
    private final ExposedBufferStream mEncryptedBuffer;
    private byte[] mKey;
    private byte[] mEncodedBlock = new byte[BLOCK_SIZE * 2];
    private static final int BLOCK_SIZE = MaaSEcbEncryption.BLOCK_SIZE;

    public EcbEncryptingStream(OutputStream outputStream, boolean encrypt, final String b64Key) {
        if (outputStream == null) {
            throw new IllegalArgumentException("Need a valid output stream. Received: "
                    + outputStream);
        }
        if (!encrypt) {
            throw new IllegalArgumentException("This will always encrypt the file. OutputStream: "
                    + outputStream);
        }
        mBlockBuffer = new PaddedByteBuffer(BLOCK_SIZE);
        mEncryptedBuffer = new ExposedBufferStream();
        mOutputStream = outputStream;
        mKey = Base64.decode(b64Key, Base64.DEFAULT);
    }

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    private void appendHexByte(StringBuffer sbuf, byte b) {
        sbuf.append(HEX_DIGITS.charAt((b >> 4) & 0x0f));
        sbuf.append(HEX_DIGITS.charAt(b & 0x0f));
    }

    private String toHex(byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }

    /*
      Finishes writing to the underlying stream: when encrypt is set and a last block
      is pending, it is padded, encrypted and written as hex. The stream is then
      flushed and closed.

      @param  encrypt determines whether the pending last block is written
    */

    public void finish(boolean encrypt) throws IOException {
        //noinspection PMD.PrematureDeclaration
        byte[] lastBlock = mBlockBuffer.toPaddedBytes();
        if (lastBlock != null && encrypt) {
            try {
                byte[] paddedEncrypted = new byte[BLOCK_SIZE];
                MaaSEcbEncryption.encryptFinalBlock(lastBlock, mKey, paddedEncrypted);
                byte[] encodedBlock = toHex(paddedEncrypted).getBytes();
                mEncodedBlock = encodedBlock;
            } catch (Exception e) {

                throw new IOException("Exception while writing last Block. ", e);
            }
            mOutputStream.write(mEncodedBlock, 0, mBlockBuffer.getCapacity() * 2);
        }
        mOutputStream.flush();
        mOutputStream.close();

    }

    @Override
    public void close() throws IOException {
        finish(true);
    }

    @Override
    public void write(int oneByte) throws IOException {
        byte[] singleByte = new byte[1];
        singleByte[0] = (byte) oneByte;
        write(singleByte, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int i = 0;
        mBlockBuffer.writeBytes(buffer, offset, length);
        int bytesToEncrypt = mBlockBuffer.getWrittenSize();
        try {
            while (bytesToEncrypt >= mBlockBuffer.getCapacity() &&
                    mBlockBuffer.hasRoomFor(i)) {
                byte[] paddedEncrypted = new byte[BLOCK_SIZE];
                // Encrypt one block, then buffer it as hex.
                MaaSEcbEncryption.encryptBlock(mBlockBuffer.getBytes(), i, mBlockBuffer.getCapacity(), mKey, paddedEncrypted);
                mEncodedBlock = toHex(paddedEncrypted).getBytes();
                mEncryptedBuffer.write(mEncodedBlock);
                bytesToEncrypt -= mBlockBuffer.getCapacity();
                i += mBlockBuffer.getCapacity();
            }

            mOutputStream.write(mEncryptedBuffer.getBuffer(), 0, mEncryptedBuffer.size());
            if (i != 0) {
                // Some blocks were encrypted; let the block buffer account for them.
                mBlockBuffer.writeByte(i);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,
                    e, "Error while writing encrypted data.");
        } finally {
            mEncryptedBuffer.reset();
        }
    }
}
