/*
 * Pairs an inner Key with an int version, so a change of version changes equality, hash and the
 * disk cache digest while the inner key stays the same.
 */
package app.key;

import app.image2.Key;
import app.util.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class VersionedKey implements Key {
    public final int version;
    public final Key key;

    public VersionedKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override // app.image2.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The version comes after the inner key's bytes as four big-endian bytes; for example,
        // version 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VersionedKey)) {
            return false;
        }
        VersionedKey versionedKey = (VersionedKey) obj;
        // Both the version and the inner key must match. Keys with the same inner key but versions
        // 1 and 2 are unequal.
        return this.version == versionedKey.version && this.key.equals(versionedKey.key);
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.version, this.key);
    }
}
