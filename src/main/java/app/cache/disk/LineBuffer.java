/*
 * Collects the bytes of a line that spans several LineReader buffer fills and decodes them with
 * that reader's charset.
 */
package app.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader reader, int expectedLength) {
        super(expectedLength);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        int length = super.count;
        // Drops one trailing '\r', so a CRLF split across two fills still ends without it; the
        // reader never writes the '\n' here.
        if (length > 0) {
            if (super.buf[length - 1] == '\r') {
                length--;
            }
        }
        try {
            byte[] buf = super.buf;
            return new String(buf, 0,  length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
