/*
 * Broadcast receiver that ignores the intent it gets. On every broadcast it posts one shared
 * RefreshRunnable, built around this receiver, to the executor returned by
 * MainThreadExecutors.get(2).
 */
package app.network2;

import tasks.RefreshRunnable;
import executors.MainThreadExecutors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;

    public final RefreshRunnable notifyRunnable;

    public ConnectivityReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
        // One runnable instance is created here and reused for every later broadcast, so no
        // per-event object is allocated.
        notifyRunnable = new RefreshRunnable(this, 1);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainThreadExecutors.get(2).post(notifyRunnable);
    }
}
