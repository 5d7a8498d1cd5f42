/*
 * Process-wide tracker of the current connection type. updateNetworkState asks ConnectivityManager
 * for the active network and maps it to a code: 1 for Wi-Fi, 2 for the mobile types, 5 for
 * Ethernet, 4 for any other connected type, and 3 when nothing is connected. When the code
 * changes, it records the old code and posts one NetworkChangedTask per registered listener to a
 * main-thread executor. refresh needs context to be set first; without it the state is reset
 * instead of checked.
 */
package app.network2;

import app.listener.NetworkListener;
import executors.MainThreadExecutors;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.danmaku.android.log.BLog;

public final class NetworkMonitor {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built monitor to
     * other threads.
     */
    public static volatile NetworkMonitor monitor;

    public Context context;

    /**
     * Current code, starting at 3, the same value used when no network is connected.
     */
    public int networkType;

    /**
     * Time of the last check from SystemClock.elapsedRealtime, set on every update whether or not
     * the type changed.
     */
    public long lastCheckTime;

    public int previousType;
    /**
     * Synchronized list, but iteration still needs a lock on the list itself, which
     * notifyListeners takes.
     */
    public final List listeners;
    /**
     * Filter for connectivity change broadcasts at priority 990.
     */
    public final IntentFilter intentFilter;

    public NetworkMonitor() {
        networkType = 3;
        lastCheckTime = 0L;
        previousType = 3;
        listeners = Collections.synchronizedList(new ArrayList(4));
        intentFilter = new IntentFilter();
        intentFilter.setPriority(990);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    public static NetworkMonitor getInstance() {
        if (monitor == null) {
            synchronized (NetworkMonitor.class) {
                if (monitor == null) {
                    monitor = new NetworkMonitor();
                }
            }
        }
        return monitor;
    }

    /**
     * Any exception from the system service lookup, including a null context, leaves the network
     * info null and so gives code 3.
     */
    public final void updateNetworkState() {
        Context context = this.context;
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } else {
                activeNetworkInfo = null;
            }
        } catch (Exception e) {
            activeNetworkInfo = null;
        }
        int newType = 3;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // ConnectivityManager type 1 is Wi-Fi. Types 0 and 2 to 5 are the mobile variants, and
            // 9 is Ethernet.
            if (activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                newType = 1;
            } else {
                boolean mobile = false;
                if (activeNetworkInfo.isConnected()) {
                    int type = activeNetworkInfo.getType();
                    mobile = type == 0 || type == 2 || type == 3 || type == 4 || type == 5;
                }
                if (mobile) {
                    newType = 2;
                } else if (activeNetworkInfo.isConnected() && 9 == activeNetworkInfo.getType()) {
                    newType = 5;
                } else {
                    newType = 4;
                }
            }
        }
        lastCheckTime = SystemClock.elapsedRealtime();
        // The type is checked before and again inside the class lock, so when two threads see the
        // same change only one logs and notifies. Example: moving from no network to Wi-Fi logs
        // 3=>1, sets previousType to 3 and networkType to 1.
        if (networkType != newType) {
            synchronized (NetworkMonitor.class) {
                if (networkType != newType) {
                    // Type names and mobile subtypes are looked up but their results are not used.
                    if (activeNetworkInfo != null) {
                        activeNetworkInfo.getTypeName();
                    }
                    if (activeNetworkInfo != null) {
                        activeNetworkInfo.getSubtypeName();
                    }
                    int index = 0;
                    if (activeNetworkInfo != null) {
                        int type = activeNetworkInfo.getType();
                        int subtype = activeNetworkInfo.getSubtype();
                        if (type != 1 && type != 9 && type == 0) {
                            GradientParser[] networkArray = NetworkTypes.ALL;
                            for (int i = 0; i < networkArray.length && networkArray[i].value != subtype; i++) {
                            }
                        }
                    }
                    if (activeNetworkInfo != null) {
                        int type = activeNetworkInfo.getType();
                        int subtype = activeNetworkInfo.getSubtype();
                        if (type != 1 && type != 9 && type == 0) {
                            GradientParser[] networkArray = NetworkTypes.ALL;
                            for (; index < networkArray.length && networkArray[index].value != subtype; index++) {
                            }
                        }
                    }
                    BLog.i("Network", "network changed: " + networkType + "=>" + newType, null);
                    previousType = networkType;
                    networkType = newType;
                    notifyListeners();
                }
            }
        }
    }

    /**
     * Each non-null listener gets its own task carrying the new and previous codes, and all tasks
     * are posted to the executor from MainThreadExecutors.get(0). The listeners therefore run
     * later, not inside this call.
     */
    public final void notifyListeners() {
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                return;
            }
        }
        synchronized (listeners) {
            int current = networkType;
            for (NetworkListener networkListener : (List<NetworkListener>) listeners) {
                if (networkListener != null) {
                    int previous = previousType;

                    NetworkChangedTask task = new NetworkChangedTask();
                    task.owner = networkListener;
                    task.newNet = current;
                    task.preNet = previous;
                    MainThreadExecutors.get(0).post(task);
                }
            }
        }
    }

    /**
     * Without a context, the timestamp and both codes return to their initial values and no
     * listener is notified.
     */
    public final void refresh() {
        if (context == null) {
            synchronized (NetworkMonitor.class) {
                lastCheckTime = 0L;
                networkType = 3;
                previousType = 3;
            }
            return;
        }
        updateNetworkState();
    }

}
