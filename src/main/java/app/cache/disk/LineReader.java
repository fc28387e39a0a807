/*
 * Reads lines from a file stream through an 8192-byte buffer, accepting only UTF-8, with pos and
 * end bounding the bytes not yet consumed. readLine returns the text before the next '\n' with one
 * preceding '\r' removed. close drops the buffer so later reads fail, and both methods lock on the
 * input stream.
 */
package app.cache.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buffer;
    public int end;
    public int pos;
    public final Charset charset;
    public final InputStream input;

    public LineReader(FileInputStream in, Charset charset) {
        // throw null raises a NullPointerException for a null charset.
        if (charset==null) {
            throw null;
        } else if (!charset.equals(CharsetConstants.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.input = in;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    @Override
    public final void close() throws IOException {
        InputStream input = this.input;
        synchronized (input) {
            // The null buffer doubles as the closed flag, so a second close does not close the
            // stream again.
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public final String readLine() throws IOException {
        InputStream inputStream = this.input;
        synchronized (inputStream) {
            byte[] buffer = this.buffer;
            if (buffer == null) throw new IOException("LineReader is closed");

            // Refills only once every buffered byte is consumed; end of stream with nothing
            // pending is an EOFException rather than a null return.
            if (this.pos >= this.end) {
                int size = buffer.length;

                int count = this.input.read(this.buffer, 0, size);
                if (count == -1) throw new EOFException();

                this.pos = 0;
                this.end = count;
            }

            int i = this.pos;
            while (i != this.end) {
                buffer = this.buffer;
                byte b = buffer[i];
                if (b == '\n') {
                    // The i != pos check keeps the '\r' test inside the current line; for bytes
                    // "ab\r\n" at pos 0, i is 3 and lineEnd 2, giving "ab".
                    int lineEnd = (i != this.pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                    pos = i + 1;
                    return line;
                }
                i++;
            }

            // Line runs past the buffered bytes, collect it in a LineBuffer
            LineBuffer out = new LineBuffer(this, (end - pos) + 80);

            // Each pass appends the unread bytes and refills the whole buffer, so a line longer
            // than several fills keeps growing out until a '\n' arrives; reaching end of stream
            // first throws EOFException and drops the partial line.
            do {
                byte[] bytes = this.buffer;
                int offset = this.pos;
                int length = this.end - this.pos;

                out.write(bytes, offset, length);

                end = -1;
                bytes = this.buffer;
                int size = bytes.length;
                int count = this.input.read(this.buffer, 0, size);
                if (count == -1) {
                    throw new EOFException();
                }
                pos = 0;
                this.end = count;
                i = 0;

                while (i != this.end) {
                    buffer = this.buffer;
                    byte b = buffer[i];
                    if (b == '\n') {
                        int start = pos;
                        // A '\n' at index 0 adds nothing; a '\r' before it is already in out and
                        // LineBuffer.toString strips it.
                        if (i != start ) {
                            out.write(buffer, start, i - start);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                    ++i;
                }
            } while (true);
        }
    }
}
