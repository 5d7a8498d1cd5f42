package session;

import android.content.Context;

/**
 * The country picker's extra words for the pinyin index, one per process: SelectCountryActivity adds
 * it to IndexableHelper's config before the list is indexed.
 */
public final class SessionHolder {
    private static SessionHolder instance;

    public final Context context;

    private SessionHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SessionHolder getInstance(Context context) {
        if (instance == null) {
            instance = new SessionHolder(context);
        }
        return instance;
    }
}
