package com.aldavia.svgaplayer;

/** Told by an {@link SVGAImageView} how its animation goes. */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
