/*
 * Holds option-to-value pairs. get falls back to the option's own default when no value is stored,
 * and updateDiskCacheKey feeds each stored pair through that option's updater. equals and hashCode
 * delegate to the map.
 */
package app.image2;

import app.util.OptionValueMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final OptionValueMap values = new OptionValueMap(0);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        // Only stored entries are visited, so an option left at its default adds nothing to the
        // key.
        while (i < this.values.size) {
            KeyUpdater keyUpdater;
            Option option = (Option) this.values.keyAt(i);
            Object k = this.values.valueAt(i);
            keyUpdater = option.updater;
            // The option's key is encoded as UTF-8 once and cached on the Option for later
            // digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            keyUpdater.update(option.keyBytes, k, messageDigest);
            i++;
        }
    }

    public final Object get(Option option) {
        // containsKey is checked rather than testing for null, so an explicitly stored null is
        // returned instead of the default.
        return this.values.containsKey(option) ? this.values.get(option) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
