/*
 * A Key that wraps one object and takes its equality, hash and digest bytes from that object. Two
 * ObjectKeys are equal exactly when their wrapped objects are equal.
 */
package app.key;

import app.check.EnumEntriesFactory;
import app.image2.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        EnumEntriesFactory.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override // app.image2.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest input is the toString text encoded with Key.CHARSET, so objects with equal
        // strings add the same bytes even when equals differs. For example, Integer 1 and String
        // "1" both add the bytes of "1".
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not an ObjectKey, including null, compares unequal.
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ObjectKey{object=");
        sb.append(this.object);
        sb.append('}');
        return sb.toString();
    }
}
