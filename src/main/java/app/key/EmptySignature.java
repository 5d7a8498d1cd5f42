/*
 * A Key singleton that writes nothing into a disk cache digest, so adding it leaves the digest
 * unchanged.
 */
package app.key;

import app.image2.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // app.image2.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
