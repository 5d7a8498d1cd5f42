package obs.util;

import com.android.billingclient.api.ListenerOrObsLogger;

import obs.exception.ObsException;
import obs.internal.ClientException;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public final class Preconditions {
    /** The client's logger. */
    public static final ListenerOrObsLogger lock = new ListenerOrObsLogger(obs.client.LogLevelConfig.levelOff);

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static ObsException wrap(ClientException e) {
        return new ObsException(e.getMessage(), null, e);
    }
}
