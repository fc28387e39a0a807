package bytes.buffer;

import support.Defaults;

import java.nio.ByteBuffer;

public abstract class BufferReader {
    public ByteBuffer buffer;
    public int position;
    public int offset;
    public int length;

    /**
     * Creates the shared Defaults instance on first construction; later readers reuse it.
     */
    public BufferReader() {
        if (Defaults.instance == null) Defaults.instance = new Defaults();
    }
    // Reads the short at offset + i, or 0 when i is not below length.
    public final int readShort(int i) {
        return i < length ? buffer.getShort(offset + i) : 0;
    }
}
