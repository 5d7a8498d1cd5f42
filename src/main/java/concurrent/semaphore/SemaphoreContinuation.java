/*
 * Wraps a continuation together with its semaphore and forwards b, g, getContext and resumeWith to
 * that continuation unchanged. Only e and f differ. Each passes the delegate a VideoItemViewHolder
 * built from the semaphore and this wrapper, and each stores null into the semaphore through
 * d_2.h: e always does so, f only when the delegate returns a token.
 */
package concurrent.semaphore;

import F8.o_2;

import S8.l_2;

import b9.s0_2;

import b9.e_2;

import b9.f_2;

import J8.j_2;

import concurrent.semaphore.d_2;

import g9.s_2;

public final class SemaphoreContinuation implements e_2 , s0_2 {
    public final f_2 continuation;
    public final d_2 semaphore;

    public SemaphoreContinuation(d_2 semaphore , f_2 cont) {
        this.semaphore = semaphore;
        continuation = cont;
    }

    @Override
    public void b(s_2 segment, int index) {
        continuation.b(segment, index);
    }

    @Override
    public void e(l_2 handler, Object obj) {
        d_2.h.set(semaphore, null);
        continuation.e(new VideoItemViewHolder(semaphore, this, 0), o_2.a);
    }

    /**
     * obj must be an o_2, else the cast throws; a null token from the delegate leaves the
     * semaphore untouched.
     */
    @Override
    public com.android.billingclient.api.a_2 f(l_2 handler, Object obj) {
        o_2 unit = (o_2) obj;
        VideoItemViewHolder videoItemViewHolder = new VideoItemViewHolder(semaphore, this, 1);
        com.android.billingclient.api.a_2 token = continuation.f(videoItemViewHolder, unit);
        if (token != null) {
            d_2.h.set(semaphore, null);
        }
        return token;
    }

    @Override
    public void g(Object segment) {
        continuation.g(segment);
    }

    @Override
    public j_2 getContext() {
        return continuation.e;
    }

    @Override
    public void resumeWith(Object obj) {
        continuation.resumeWith(obj);
    }
}
