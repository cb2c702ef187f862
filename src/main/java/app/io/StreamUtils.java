/*
 * Static helpers that move bytes from an InputStream. copy reads and writes in chunks of
 * bufferSize until read returns -1, readAllBytes collects a whole stream in memory through that
 * loop, and readInto keeps reading into one array slice until the slice is full or the stream
 * ends.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static void copy(InputStream source, OutputStream output) throws IOException {
        copy(source, output, DEFAULT_BUFFER_SIZE);
    }

    public static void copy(InputStream source, OutputStream output, int bufferSize) throws IOException {
        final byte[] buff = new byte[bufferSize];
        int num;
        // A read of 0 bytes writes nothing and loops again; only a negative count ends the copy.
        while ((num = source.read(buff, 0, bufferSize)) >= 0) {
            output.write(buff, 0, num);
        }
    }

    public static byte[] readAllBytes(InputStream source) throws IOException {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        copy(source, buffer);
        return buffer.toByteArray();
    }

    public static int readFully(InputStream input, byte[] target) throws IOException {
        return readInto(input, target, 0, target.length);
    }

    public static int readInto(InputStream source, byte[] target, int start, int length) throws IOException {
        int total = 0;
        while (total < length) {
            // Short reads are retried at the next offset, so the total falls short of length only
            // at end of stream: length 10 with 6 bytes left returns 6.
            final int num = source.read(target, start + total, length - total);
            if (num < 0) { break; }
            total += num;
        }
        return total;
    }

    public static void writeTo(ByteArrayOutputStream buffer, OutputStream output) throws IOException {
        buffer.writeTo(output);
    }

    /**
     * Public and not final, so assigning it changes the chunk size of every later two-argument
     * copy and readAllBytes call.
     */
    public static int DEFAULT_BUFFER_SIZE = 4096; // 1024 * 4
}
