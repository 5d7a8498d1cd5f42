/*
 * Starts a gift effect on a `GIftEffectView` when run. It loads the effect only if the view's
 * context is not reported destroyed and effects are not globally disabled; otherwise it clears the
 * manager's whole pending queue.
 */
package app.gift;

import android.content.Context;

import app.click.UiActionHandler;
import kotlin.Pair;
import com.aldavia.boba.view.GIftEffectView;
import com.garlerix.model.EffectSourceType;
import com.garlerix.model.Persistent;

import tv.danmaku.android.log.BLog;

public final class GiftRunnable implements Runnable {
    public final Pair bitmapPair;
    public final String effectId;
    public final EffectSourceType sourceType;
    public final String effectUrl;
    public final GIftEffectView effectView;
    public final UiActionHandler callback;
    public final GiftEffectManager effectManager;

    /**
     * The first string becomes `effectUrl` and the second becomes `effectId`, so swapping them at
     * a call site silently loads the wrong effect.
     */
    public GiftRunnable(String str, String str2, Pair pair,
            EffectSourceType sourceType, GiftEffectManager effectManager, GIftEffectView effectView,
            UiActionHandler adapter) {
        this.effectManager = effectManager;
        this.effectView = effectView;
        this.callback = adapter;
        this.effectUrl = str;
        this.effectId = str2;
        this.bitmapPair = pair;
        this.sourceType = sourceType;
    }

    @Override
    public final void run() {
        EffectSourceType sourceType = this.sourceType;
        GIftEffectView effectView = this.effectView;
        Context context = effectView.getContext();
        String mTag = effectView.getMTag();
        GiftEffectManager effectManager = this.effectManager;
        // Both checks are made when the task runs, not when it is built, so they reflect the state
        // at execution time.
        if (!GiftEffectManager.Companion.isActivityDestroyed(effectManager, context, mTag)
                && !Persistent.Companion.getDisableEffects()) {

            BLog.i(effectView.getMTag(), "showGiftAnimation doRun: gift start, gift=" + this);
            // The callback is installed before `load` so it is already in place for whatever the
            // load reports.
            effectView.setCallback(callback);
            Pair bitmapPair = this.bitmapPair;
            GIftEffectView.Companion.load(
                    effectView, effectUrl, effectId, sourceType,
                    true, null, bitmapPair, null);
        } else {
            BLog.i(effectView.getMTag(), "showGiftAnimation doRun: gift clear");
            // This drops every queued gift on the manager, not just this one.
            effectManager.pendingQueue.clear();
        }
    }

    @Override
    public final String toString() {
        return "GiftRunnable: effectUrl=" + effectUrl
                + ", bitmapPair=" + bitmapPair;
    }
}
