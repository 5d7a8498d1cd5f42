/*
 * Supplier whose get result depends on a kind code fixed at construction, and the int argument
 * feeds every branch.
 */
package com.google.common.util.concurrent;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

import strings.Concat;

public final class m_2 implements Supplier {
    public final int b;
    public final int a;

    public m_2(int arg, int kind) {
        this.a = kind;
        this.b = arg;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 delegate to Striped.a or Striped.c; kind 2 and any other value each build
        // a new, unstarted HandlerThread named from the argument plus an ExoPlayer label, so kind
        // 3 gives a queueing-thread name.
        switch (this.a) {
            case 0:
                return Striped.a(this.b);
            case 1:
                return Striped.c(this.b);
            case 2:
                return new HandlerThread(Concat.of(this.b, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(Concat.of(this.b, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
