/*
 * Named option with a default value and a KeyUpdater that folds it into a disk cache key. Identity
 * rests on the key string alone, so two Options with the same key but different defaults are
 * equal.
 */
package app.image2;

import android.text.TextUtils;

import app.chat2.ViewStyleUtils;
import app.compat.AppHelper;

public final class Option {
    /**
     * Updater supplied by of(); it is an AppHelper that also serves as a KeyUpdater.
     */
    public static final AppHelper EMPTY_UPDATER = new AppHelper(22, (byte) 0);
    public final String key;
    /**
     * Filled lazily by Options.updateDiskCacheKey. Because the field is volatile, the write is
     * visible to other threads, and a race only recomputes the same bytes.
     */
    public volatile byte[] keyBytes;
    public final Object value;
    public final KeyUpdater updater;

    /**
     * Takes the value first and the key second, the reverse of the constructor's order.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, EMPTY_UPDATER);
    }

    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        // A null or empty key is rejected, so key is always usable in equals and hashCode.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = keyUpdater;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Option{key='");
        return ViewStyleUtils.appendTwoStrings(stringBuilder, this.key, "'}");
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
