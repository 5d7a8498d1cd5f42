// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's listeners (they implement these callbacks and call
// DefaultImpls.onVideoConfigReady).
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

/** Told about each play of an AnimView. */
public interface IAnimListener {

    /** Returns false to cancel the play before it starts. */
    default boolean onVideoConfigReady(AnimConfig config) {
        return DefaultImpls.onVideoConfigReady(this, config);
    }

    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);

    /** The default handling, callable from an override. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Every config is accepted. */
        public static boolean onVideoConfigReady(IAnimListener listener, AnimConfig config) {
            return true;
        }
    }
}
