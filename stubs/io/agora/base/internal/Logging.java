// Stand-in for the Agora SDK's logger (io.agora.base.internal), which no registry here serves in a form
// that runs on the JVM: writes to the Android log.
package io.agora.base.internal;

import android.util.Log;

public class Logging {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
