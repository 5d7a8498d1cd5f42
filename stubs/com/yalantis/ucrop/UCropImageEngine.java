// Stand-in for uCrop (com.yalantis.ucrop): no registry here serves it. Written from the app's calls.
package com.yalantis.ucrop;

/**
 * Loads the images of the crop screen for the app. The stand-in crop screen shows no image, so it
 * asks the engine for nothing; the type only lets the app hand one over.
 */
public interface UCropImageEngine {
}
