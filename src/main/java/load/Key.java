/*
 * Cache keys write their identity into a MessageDigest, and CHARSET gives UTF-8 as the shared
 * encoding for string parts.
 */
package load;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A cache key that adds its identity to a digest; equal keys must add the same bytes. */
public interface Key {
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDigest(MessageDigest messageDigest);
}
