/*
 * Compresses written bytes with a raw Deflater (no zlib header or checksum) at the configured
 * level. Compressed chunks of at most the buffer size go to the parent's write. finish() flushes
 * what remains, releases the deflater, then finishes the parent stream.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

class DeflatingOutputStream extends FilteringOutputStream
{
    protected Deflater deflater;
    private byte[] buffer;
    
    public DeflatingOutputStream(final OutputSink2<?> outputSink, final DeflaterConfig deflaterConfig, final int n) {
        super(outputSink);
        this.deflater = new Deflater(deflaterConfig.getCompressionLevel(), true);
        this.buffer = new byte[n];
    }
    
    /**
     * Pulls at most one buffer of compressed output per call and forwards only the bytes produced.
     */
    private void drainDeflater() throws IOException {
        final int deflate = this.deflater.deflate(this.buffer, 0, this.buffer.length);
        if (deflate > 0) {
            super.write(this.buffer, 0, deflate);
        }
    }
    
    @Override
    public void finish() throws IOException {
        if (!this.deflater.finished()) {
            // Drains repeatedly until the deflater reports all output emitted, since one buffer
            // may not hold the tail.
            this.deflater.finish();
            while (!this.deflater.finished()) {
                this.drainDeflater();
            }
        }
        this.deflater.end();
        super.finish();
    }
    
    @Override
    public void write(final byte[] array) throws IOException {
        this.write(array, 0, array.length);
    }
    
    @Override
    public void write(final int n) throws IOException {
        this.write(new byte[] { (byte)n }, 0, 1);
    }
    
    /**
     * Drains until the deflater has taken all input. Compressed data still held inside it is
     * emitted only by later writes or by finish().
     */
    @Override
    public void write(final byte[] array, final int n, final int n2) throws IOException {
        this.deflater.setInput(array, n, n2);
        while (!this.deflater.needsInput()) {
            this.drainDeflater();
        }
    }
}
