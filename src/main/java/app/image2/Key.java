/*
 * Cache key contract: an implementation feeds its bytes into a MessageDigest and defines equality.
 * CHARSET is UTF-8 and is used to turn strings into bytes.
 */
package app.image2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
