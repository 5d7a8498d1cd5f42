/*
 * Runnable that branches on a kind code: kind 0 passes the held object to the
 * ListenableFutureAdapter p hook, and any other kind passes it as a Callable to
 * WrappingExecutorService.b.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

public final class h_2 implements Runnable {
    public final int a;
    public final Object b;

    public h_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final void run() {
        // Every kind other than 0 takes the default branch, so b must then be a Callable or the
        // cast throws ClassCastException.
        switch (this.a) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter.p((JdkFutureAdapters.ListenableFutureAdapter) this.b);
                return;
            default:
                WrappingExecutorService.b((Callable) this.b);
                return;
        }
    }
}
