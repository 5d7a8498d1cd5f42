// Stand-in for VAP (Tencent's video animation player, com.tencent.qgame.animplayer): no registry
// here serves it. Written from the app's calls; the app only hands this config to its listeners.
package com.tencent.qgame.animplayer;

/** The configuration of one play; the stand-in decodes no video, so it carries nothing. */
public class AnimConfig {
}
