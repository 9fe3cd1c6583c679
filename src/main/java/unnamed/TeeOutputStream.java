/*
 * Sends each write to the delegate first and logs it only after the delegate call returns, so a
 * write that throws is never logged. Text writes are logged with a trailing CRLF in the configured
 * charset, while flush and getHeaders go to the delegate alone.
 */
package unnamed;

import java.io.IOException;

// Copies everything written to the delegate into the traffic log while logging is enabled.
public class TeeOutputStream implements ByteSink4 {
    private final ByteSink4 delegate;
    private final TrafficLogger logStream;
    private final String charset;

    public TeeOutputStream(ByteSink4 delegate, TrafficLogger logStream, String charset) {
        this.delegate = delegate;
        this.logStream = logStream;
        // A null charset falls back to the name of the default charset.
        this.charset = charset == null ? CharsetConstants.DEFAULT_CHARSET.name() : charset;
    }

    @Override
    public Headers getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public void writeString(String str) throws IOException {
        this.delegate.writeString(str);
        if (this.logStream.isEnabled()) {
            // The CRLF goes only into the logged copy; the delegate receives str unchanged.
            this.logStream.logBytes((str + "\r\n").getBytes(this.charset));
        }
    }

    @Override
    public void writeBlob(CharBuffer2 charBuffer) throws IOException {
        this.delegate.writeBlob(charBuffer);
        if (this.logStream.isEnabled()) {
            // Only the first getLength characters of the backing array are copied into the logged
            // text.
            this.logStream.logBytes((new String(charBuffer.getBuffer(), 0, charBuffer.getLength()) + "\r\n").getBytes(this.charset));
        }
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public void write(int i) throws IOException {
        this.delegate.write(i);
        if (this.logStream.isEnabled()) {
            this.logStream.logByte(i);
        }
    }

    @Override
    public void write(byte[] bArr, int i, int i2) throws IOException {
        this.delegate.write(bArr, i, i2);
        if (this.logStream.isEnabled()) {
            // Raw bytes are logged exactly as written, with no line ending and no charset
            // conversion.
            this.logStream.logBytesRange(bArr, i, i2);
        }
    }
}
