package com.zalrenex.maas360.android.encryptionlibrary.sources;

import java.io.IOException;

/**
 * Byte input abstraction. Only read() reports end of stream as -1. readFully, skipNBytes and the
 * typed readers throw instead, and readNBytes returns a short or empty array.
 */
public abstract class Source {

    /**
     * Reads bytes as long as available. Similar to InputStream.read() this is the only method
     * that is aware of an end of stream and returns -1. {@see InputStream#read()}
     *
     * @return the byte read or -1 if end of stream is reached
     * @throws IOException if an I/O error occurs.
     */
    public abstract int read() throws IOException;

    /**
     * Similar to {@see InputStream#read(byte[])}
     * Reads n bytes available into the buffer and returns the number of bytes
     * read. It is not guaranteed if this reads all the requested bytes in one
     * go. In case the bufer is empty, blocks till data is available.
     * @param buffer An empty buffer that will be filled with the read bytes.
     * @return The count of bytes read
     * @throws IOException if an I/O error occurs
     */
    public abstract int read(byte[] buffer) throws IOException;

    /**
     * Push back the int data to a queue so it can be re-used in future reads.
     * implementations should fail if the queue is full.
     * Similar to {@see java.io.PushbackInputStream#unread(int)}
     * @param data The data to be pushed back to queue. This method implements
     *              only single byte push back.
     * @throws IOException if an I/O error occurs.
     */
    public abstract void unread(int data) throws IOException;


    /**
     * Reads exactly length bytes from the stream; throws an exception if the
     * end of stream is reached first.
     * @param length - The count of bytes to read. Must be greater than 0.
     * @return The bytes that were read.
     */
    public abstract byte[] readFully(int length) throws IOException;


    /**
     * Skips over and discards exactly length bytes; throws an exception if the
     * end of stream is reached first.
     * @param length The bytes to skip.
     */
    public abstract void skipNBytes(int length) throws IOException;

    /**
     * Reads up-to n number of bytes and returns them, stopping early if the end of
     * stream is reached. This method may return an empty
     * byte array if the underlying stream has nothing to return.
     * @param length Max number of bytes to read.
     * @return Bytes read as an array of bytes.
     */
    public abstract byte[] readNBytes(int length) throws IOException;

    /**
     * To close the underlying stream and perform any other cleanup.
     */
    public abstract void close() throws IOException;

    /**
     * Reads an int from the underlying stream, this throws an exception
     * if end of stream is reached.
     * @return And int read from the stream
     */
    public final int readInt() throws IOException {
        byte[] b = readFully(4);
        // Big-endian. Example: bytes 00 00 01 02 give 258. Masking stops sign extension, so byte
        // 0x80 adds 128, not -128.
        return (((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff));
    }

    /**
     * Reads an unsiged byte as an int. Throws an exception is the end of stream
     * is reached.
     * @return An int with the masked value of an unsigned byte
     */
    public final int readUnsignedByte() throws IOException {
        // read() returns 0 to 255 or -1, so -1 is the only end-of-stream signal.
        int b1 = read();
        if (b1 == -1)
            throw new IOException("Unexpected end of stream");
        return b1;
    }
}
