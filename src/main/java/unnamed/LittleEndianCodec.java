package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Used for encoding and decoding lengths that have been encoded using the
 * Little Endian encoding algorithm (LSB in the lowest address).
 */
public class LittleEndianCodec {
	
	private final byte[] shortBuffer = new byte[2];
	private final byte[] intBuffer = new byte[4];
	private final byte[] longBuffer = new byte[8];
	
	private void clearBuffer(byte[] bb) {
		Arrays.fill(bb, (byte) 0);
	}

	/**
	 * Little Endian int parsing method
	 * @param accessFile to read data from to a buffer of 4 bytes, then purse
	 *                   into little endian int
	 * @return returns the LE int value contained within 4 bytes of the
	 *         passed in byte array
	 */
	public int readInt(RandomAccessFile accessFile) throws IOException {
		accessFile.readFully(intBuffer);
		return readIntFromBytes(intBuffer);
	}

	/**
	 * Little Endian int parsing method
	 * @param intByteArray byte array which holds 4 bytes of data reading as an
	 *                     little endian int
	 * @return returns the LE int value contained within 4 bytes of the
	 *         passed in byte array
	 */
	public int readIntFromBytes(byte[] intByteArray) {
		return readIntAt(intByteArray, 0);
	}

	/**
	 * Little Endian int parsing method
	 * @param intByteArray byte array which holds 4 bytes of data reading as an
	 *                     little endian int
	 * @param offset starting point of the the byte array to consume the 4
	 *               consecutive bytes of data.
	 * @return returns the LE int value contained within 4 bytes of the
	 *         passed in byte array
	 */
	public int readIntAt(byte[] intByteArray, int offset) {
		return ((intByteArray[offset++] & 0xFF) | ((intByteArray[offset++] & 0xFF) << 8) | ((intByteArray[offset++] & 0xFF) << 16) | ((intByteArray[offset++] & 0xFF) << 24));
	}

	/**
	 * Method to take some bytes and convert them into a 64-bit long.
	 * The byte format is Little Endian - LSB on lowest address (BB[offset + 0]), MSB on highest address (BB[offset + 7]).
	 * @param accessFile accessFile we want to read 8 bytes from as a 64bit (LE) value
	 */
	public long readLong(RandomAccessFile accessFile) throws IOException {
		accessFile.readFully(longBuffer);
		return readLongAt(longBuffer, 0);
	}

	/**
	 * Method to take some bytes and convert them into a 64-bit long.
	 * The byte format is Little Endian - LSB on lowest address (BB[offset +
	 * 0]), MSB on highest address (BB[offset + 7]).
	 * @param accessFile accessFile we want to read 8 bytes from as a 64bit (LE)
	 *                   value
	 * @param readLength number of bytes we want to read (1-8)
	 */
	public long readLongPartial(RandomAccessFile accessFile, int readLength) throws IOException {
		clearBuffer(longBuffer);
		accessFile.readFully(longBuffer, 0, readLength);
		return readLongAt(longBuffer, 0);
	}

	/**
	 * Method to take some bytes and convert them into a 64-bit long.
	 * The byte format is Little Endian - LSB on lowest address (BB[offset + 0]), MSB on highest address (BB[offset + 7]).
	 * @param longByteArray byte array containing 8 bytes of data to be convert into a 64bit (LE) long value
	 * @param offset offset in BB to start at
	 * @return the long value
	 */
	public long readLongAt(byte[] longByteArray, int offset) {
		long l;
		long LONG_MASK = 0x00000000000000FF;
		if(longByteArray.length - offset < 8)
			clearBuffer(longBuffer);
		System.arraycopy(longByteArray,offset,longBuffer,0, (Math.min(longByteArray.length - offset, 8)));
		l = (long)(longBuffer[7]&0xFF);
		l = (l<<8)|(long)(longBuffer[6]&0xFF);
		l = (l<<8)|(long)(longBuffer[5]&0xFF);
		l = (l<<8)|(long)(longBuffer[4]&0xFF);
		l = (l<<8)|(long)(longBuffer[3]&0xFF);
		l = (l<<8)|(long)(longBuffer[2]&0xFF);
		l = (l<<8)|(long)(longBuffer[1]&0xFF);
		l = (l<<8)|(long)(longBuffer[0]&LONG_MASK);
		return l;
	}

	/**
	 * Little Endian short parsing method
	 * @param accessFile to read data from to a buffer of 2 bytes, then purse
	 *                   into little endian short
	 * @return returns the LE short value contained within 2 bytes of the
	 *         passed in byte array
	 */
	public int readShort(RandomAccessFile accessFile) throws IOException {
		accessFile.readFully(shortBuffer);
		return readShortAt(shortBuffer, 0);
	}

	/**
	 * Method to take two bytes and convert them into a short (16-bits).
	 * The byte format is Little Endian - LSB on lowest address (BB[offset]),
	 * MSB on highest address (BB[offset+ 1]).
	 * @param shortByteArray byte array containing the little endian representation of the length of the following command
	 * @return the short value
	 */
	public int readShortAt(byte[] shortByteArray, int offset) {
		int i1, i2;
		i1 = (0xFF&shortByteArray[offset]);
		i2 = (0xFF&shortByteArray[offset + 1]);
		return ( i1 | (i2<<8) );
	}

	/**
	 * Method to take an integer, convert it into 4 bytes and write them to the given stream.
	 */
	public void writeInt(OutputStream intOut, int value) throws IOException {
		writeIntAt(intBuffer,0, value);
		intOut.write(intBuffer);
	}
	
	/**
	 * Method to take an integer and convert it into 4 bytes inside of the provided byte array.
	 * @param intOut byteArray to write the int into
	 */
	public void writeIntAt(byte[] intOut, int offset, int value) {
		intOut[offset++] = (byte) (value>>>0);
		intOut[offset++] = (byte) (value>>>8);
		intOut[offset++] = (byte) (value>>>16);
		intOut[offset++] = (byte) (value>>>24);
	}

	/**
	 * Method to take a long, convert it into 8 bytes and write them to the given stream.
	 */
	public void writeLong(OutputStream longOut, long value) throws IOException {
		writeLongAt(longBuffer, 0, value);
		longOut.write(longBuffer);
	}

	/**
	 * Method to take a long and convert it into 8 bytes inside of the provided byte array.
	 * @param longOut byteArray to write the long into
	 */
	public void writeLongAt(byte[] longOut, int offset, long value) {
		longOut[offset++] = (byte) (value>>>0);
		longOut[offset++] = (byte) (value>>>8);
		longOut[offset++] = (byte) (value>>>16);
		longOut[offset++] = (byte) (value>>>24);
		longOut[offset++] = (byte) (value>>>32);
		longOut[offset++] = (byte) (value>>>40);
		longOut[offset++] = (byte) (value>>>48);
		longOut[offset++] = (byte) (value>>>56);
	}

	/**
	 * Method to take a short, convert it into 2 bytes and write them to the given stream.
	 */
	public void writeShort(OutputStream shortOut, int value) throws IOException {
		writeShortAt(shortBuffer, 0,value);
		shortOut.write(shortBuffer);
	}

	/**
	 * Method to take a short and convert it into 2 bytes inside of the provided byte array.
	 * @param shortOut byteArray to write the short into
	 */
	public void writeShortAt(byte[] shortOut,int offset, int value) {
		shortOut[offset++] = (byte) (value>>>0);
		shortOut[offset++] = (byte) (value>>>8);
	}


}
