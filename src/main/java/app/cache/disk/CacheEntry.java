/*
 * Holds one cache key's per-value state: a recorded length, a clean file and a temporary dirty
 * file for each of the cache's valueCount slots, all placed in the cache directory.
 */
package app.cache.disk;

import java.io.File;

import storage.DiskEditor;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final DiskCache cache;
    public long sequenceNumber;
    public boolean readable;
    public DiskEditor currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        super();
        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // truncateTo marks the end of "key." so each pass resets the builder to it; for key "abc"
        // and valueCount 2 the files are abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int truncateTo = builder.length();
        for (int i = 0; i < cache.valueCount; ++i) {
            builder.append(i);
            String cleanFileName = builder.toString();
            this.cleanFiles[i] = new File(cache.directory, cleanFileName);
            builder.append(".tmp");
            String dirtyFileName = builder.toString();
            this.dirtyFiles[i] = new File(cache.directory, dirtyFileName);
            builder.setLength(truncateTo);
        }
    }

    /**
     * Each length gets a leading space, so lengths {12, 0} give " 12 0" and an empty array gives
     * an empty string.
     */
    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for (long size : this.lengths) {
            builder.append(' ');
            builder.append(size);
        }
        return builder.toString();
    }
}
