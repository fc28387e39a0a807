/*
 * Key wrapping any non-null object. Its digest uses the object's toString text, while equality and
 * hash defer to the object's own equals and hashCode.
 */
package cache.keys;

import java.security.MessageDigest;

import load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        if (object != null) {
            this.object = object;
            return;
        }
        // Null is rejected here so later calls can use object without checks.
        throw new NullPointerException("Argument must not be null");
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Two unequal objects with the same string form give the same digest.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
