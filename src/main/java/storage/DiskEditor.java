/*
 * Holds the cache entry it edits; the field is final, so an editor never switches entries.
 */
package storage;

import app.cache.disk.CacheEntry;

/** Edits the values of one cache entry; an entry has at most one editor at a time. */
public final class DiskEditor {
    public final CacheEntry entry;

    public DiskEditor(CacheEntry entry) {
        this.entry = entry;
    }
}
