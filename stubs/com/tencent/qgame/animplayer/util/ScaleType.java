// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's calls.
package com.tencent.qgame.animplayer.util;

/** How the animation is fitted into its view. */
public enum ScaleType {
    CENTER_CROP
}
