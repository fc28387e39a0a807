/*
 * Checks keys from cache.keys and load.Key through their digests and their equality. digest feeds
 * a key into a fresh SHA-256 MessageDigest through updateDigest and returns the hash. A test can
 * then compare a key's output with bytes hashed by hand in the expected order.
 */
package cache.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.MessageDigest;

import org.junit.Test;

import load.Key;

public class KeysTest {

    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDigest(md);
        return md.digest();
    }

    @Test
    public void compositeKeyDigestsTheWrappedKeyThenTheIntBigEndian() throws Exception {
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("abc".getBytes(Key.CHARSET));
        // The int 1 as four big-endian bytes, 0, 0, 0, 1, fed after the wrapped key's string
        // bytes.
        expected.update(new byte[] {0, 0, 0, 1});
        assertArrayEquals(expected.digest(), digest(new CompositeKey(1, new ObjectKey("abc"))));
        // EmptySignature writes nothing, so its digest equals the SHA-256 of no input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.instance));
    }

    @Test
    public void keysAreEqualOnlyWhenAllPartsMatch() {
        CompositeKey key = new CompositeKey(1, new ObjectKey("abc"));
        assertEquals(key, new CompositeKey(1, new ObjectKey("abc")));
        // Equal keys must also give equal hashCodes, or hash maps keyed on them would miss.
        assertEquals(key.hashCode(), new CompositeKey(1, new ObjectKey("abc")).hashCode());
        assertNotEquals(key, new CompositeKey(2, new ObjectKey("abc")));
        assertNotEquals(key, new CompositeKey(1, new ObjectKey("abd")));
    }
}
