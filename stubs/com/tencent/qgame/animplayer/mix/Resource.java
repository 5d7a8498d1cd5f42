// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's calls: the app keeps these and recycles their bitmaps.
package com.tencent.qgame.animplayer.mix;

import android.graphics.Bitmap;

/** An image mixed into the animation. */
public class Resource {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
