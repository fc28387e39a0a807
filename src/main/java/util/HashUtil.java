/*
 * Holds one static hash-combining helper; the class cannot be instantiated.
 */
package util;

public final class HashUtil {
    private HashUtil() {
    }

    /** Combines an int and an object's hash (0 for null) the way equal pairs hash alike. */
    public static int combine(int value, Object object) {
        // For example, combine(2, null) gives 31 * 2 + 0 = 62.
        return 31 * value + (object == null ? 0 : object.hashCode());
    }
}
