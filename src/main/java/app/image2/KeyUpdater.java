/*
 * Folds an option's key bytes and its value into a digest.
 */
package app.image2;

import java.security.MessageDigest;

public interface KeyUpdater {
    void update(byte[] bArr, Object obj, MessageDigest messageDigest);
}
