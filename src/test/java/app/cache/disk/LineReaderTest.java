/*
 * Checks LineReader on a temporary UTF-8 file: CRLF and LF line endings, a line longer than the
 * read buffer, end of input, and reading after close.
 */
package app.cache.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

public class LineReaderTest {

    private LineReader reader(String text) throws IOException {
        File file = File.createTempFile("lines", ".txt");
        // The temporary file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(CharsetConstants.UTF_8));
        return new LineReader(new FileInputStream(file), CharsetConstants.UTF_8);
    }

    @Test
    public void readsLinesAcrossBufferRefillsAndEndsWithEof() throws IOException {
        StringBuilder longLine = new StringBuilder();
        // 9000 letters cycling from a to z; all are ASCII, so the line is 9000 bytes in UTF-8.
        for (int i = 0; i < 9000; i++) longLine.append((char) ('a' + i % 26));
        // The long line passes the 8192-byte buffer, so it is collected through LineBuffer, and its
        // '\r' before '\n' is dropped; a last line without '\n' is never returned.
        LineReader reader = reader("first\r\n" + longLine + "\r\nlast\nunterminated");
        assertEquals("first", reader.readLine());
        assertEquals(longLine.toString(), reader.readLine());
        assertEquals("last", reader.readLine());
        // The fourth read reaches end of input with only the partial text buffered.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        // EOFException is also an IOException, so this only requires that some I/O failure is
        // thrown.
        assertThrows(IOException.class, reader::readLine);
    }
}
