/*
 * Passes reads through to source and writes each byte actually returned to copy, so copy receives
 * exactly the consumed bytes in order. End of stream and zero-length reads write nothing. close
 * shuts source before copy, and available answers for source alone.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {

    public final InputStream source;

    public final OutputStream copy;

    public TeeInputStream(InputStream source, OutputStream copy) {
        this.source = source;
        this.copy = copy;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
        copy.close();
    }

    @Override
    public int read() throws IOException {
        final int unsignedByte = source.read();
        if (unsignedByte >= 0) {
            copy.write(unsignedByte);
        }
        return unsignedByte;
    }

    @Override
    public int read(byte[] output) throws IOException {
        return read(output, 0, output.length);
    }

    @Override
    public int read(byte[] output, int start, int size) throws IOException {
        final int length = source.read(output, start, size);
        if (length > 0) {
            copy.write(output, start, length);
        }
        return length;
    }
}
