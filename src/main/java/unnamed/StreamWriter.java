/*
 * Passes append set to true to its parent and supplies a sink that ignores every argument it is
 * given.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

class StreamWriter extends OutputSink2<StreamWriter.DiscardingStream> {
    static class DiscardingStream implements ByteReader {

        @Override
        public int read(byte[] b, int off, int len) {
            // Reports all len bytes as read without writing to b, so the buffer keeps whatever it
            // held before.
            return len;
        }
    }

    public StreamWriter(OutputTarget target, ZipHeaderParams params, char[] password)
            throws IOException {
        super(target, params, password, true);
    }

    @Override
    protected DiscardingStream createSink(OutputStream target, ZipHeaderParams params,
            char[] password, boolean append) {
        return new DiscardingStream();
    }
}
