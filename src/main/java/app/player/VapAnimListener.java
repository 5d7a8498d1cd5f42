/*
 * Animation listener for a gift effect view. It logs lifecycle events under the view's tag and,
 * when an animation completes, reports the result through the view's callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.aldavia.boba.view.GIftEffectView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

import tv.danmaku.android.log.BLog;

public final class VapAnimListener implements IAnimListener {

    public final GIftEffectView view;

    public VapAnimListener(GIftEffectView effectView) {
        this.view = effectView;
    }

    @Override
    public final boolean onVideoConfigReady(AnimConfig config) {
        // Config handling is passed to the interface's default implementation, so its result is
        // whatever that default returns.
        return IAnimListener.DefaultImpls.onVideoConfigReady(this, config);
    }

    @Override
    public final void onVideoStart() {
        final String str = this.view.getMTag();
        BLog.i(str, "playVap.onVideoStart");
    }

    /**
     * Per-frame render events are ignored.
     */
    @Override
    public final void onVideoRender(int frameIndex, AnimConfig animConfig) {
    }

    @Override
    public final void onVideoComplete() {
        final GIftEffectView effectView = this.view;
        // The callback is read at completion time, so one that was set or cleared after playback
        // began is respected; it is given true.
        final Function1<Boolean, Unit> func = effectView.getCallback();
        if (func != null) {
            func.invoke(true);
        }
        final String str = effectView.getMTag();
        BLog.i(str, "playVap.onVideoComplete");
    }

    @Override
    public final void onVideoDestroy() {
        final String str = this.view.getMTag();
        BLog.i(str, "playVap.onVideoDestroy");
    }

    @Override
    public final void onFailed(int errorType, String errorMsg) {
        final GIftEffectView effectView = this.view;
        final String str = effectView.getMTag();
        // A failure logs the error type, the message and the view's URL but does not invoke the
        // callback, so a caller waiting on it gets no signal.
        BLog.e(str, "playVap.onFailed errorType=" + errorType + " errorMsg=" + errorMsg + " url=" + effectView.getUrl());
    }
}
