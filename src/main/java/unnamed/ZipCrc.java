/*
 * Computes a CRC32 over a ZIP file's central directory rather than the whole file. computeZipCrc
 * opens the file read-only and locates the end-of-central-directory record to learn the
 * directory's offset and size. It then hashes exactly that byte range. IO and format errors escape
 * as unchecked throws through sneakyThrow, and the file is closed whether or not the computation
 * succeeds.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrc {
    static long computeZipCrc(File zipFile) {
        try {
            RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
            try {
                EndOfCentralDirectory eocd = findEndOfCentralDirectory(raf);
                return computeCrc(raf, eocd);
            } finally {
                raf.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scans backward one byte at a time from the last position where a 22-byte record fits. The
     * search goes back at most 65536 further bytes, enough for a maximum-length archive comment.
     * Example: a 100-byte file starts at 78 and stops at 0.
     */
    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long pos = length - 22;
        if (pos < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        long searchLimit = Math.max(0, length - 22 - 65536);
        // End of central directory signature, stored little-endian
        int signature = Integer.reverseBytes(101010256);
        while (true) {
            raf.seek(pos);
            if (raf.readInt() == signature) {
                break;
            }
            pos--;
            if (pos < searchLimit) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Skips the four 2-byte disk and entry-count fields to reach the size and offset.
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // Little-endian 32-bit values are byte-reversed and masked so they become unsigned longs.
        eocd.centralDirectorySize = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        eocd.centralDirectoryOffset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        return eocd;
    }

    /**
     * Reads in chunks of at most 16384 bytes, capped by the remaining size; 40000 bytes are read
     * as 16384, 16384 and 7232. A zero size reads nothing and yields 0. An early end of file stops
     * the loop with the CRC of the bytes read so far.
     */
    static long computeCrc(RandomAccessFile raf, EndOfCentralDirectory eocd) throws IOException {
        CRC32 crc = new CRC32();
        long remaining = eocd.centralDirectorySize;
        raf.seek(eocd.centralDirectoryOffset);
        int readCount = (int) Math.min(16384L, remaining);
        byte[] buffer = new byte[16384];
        int bytesRead = raf.read(buffer, 0, readCount);
        while (bytesRead != -1) {
            crc.update(buffer, 0, bytesRead);
            remaining -= bytesRead;
            if (remaining == 0) {
                break;
            }
            readCount = (int) Math.min(16384L, remaining);
            bytesRead = raf.read(buffer, 0, readCount);
        }
        return crc.getValue();
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the two unsigned 32-bit record fields, widened to long.
     */
    static class EndOfCentralDirectory {
        long centralDirectoryOffset;
        long centralDirectorySize;
    }
}
