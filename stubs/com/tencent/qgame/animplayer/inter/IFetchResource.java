// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's calls.
package com.tencent.qgame.animplayer.inter;

/**
 * Supplies the images and texts mixed into an animation. The stand-in view draws no frames, so it
 * asks its fetcher for nothing; the type only lets the app hand one over.
 */
public interface IFetchResource {
}
