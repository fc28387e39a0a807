/*
 * Key made of another key plus an int, so one base key can be split into distinct cache entries.
 * Digest, equality and hash all combine both parts.
 */
package cache.keys;

import util.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import load.Key;

public final class CompositeKey implements Key {
    public final Key key;
    public final int value;

    public CompositeKey(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // The int is fed as four big-endian bytes after the inner key's digest, so value 7 appends
        // 00 00 00 07.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) obj;
            if (this.value == compositeKey.value && this.key.equals(compositeKey.key)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return HashUtil.combine(this.value, this.key);
    }
}
