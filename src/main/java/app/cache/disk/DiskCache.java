/*
 * Pairs a cache directory with the number of value files each entry keeps. Both are fixed at
 * construction.
 */
package app.cache.disk;

import java.io.File;

/** The disk cache whose entries (CacheEntry) keep valueCount files each under directory. */
public final class DiskCache {
    public final File directory;
    /**
     * Every entry of this cache has exactly this many value files.
     */
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
