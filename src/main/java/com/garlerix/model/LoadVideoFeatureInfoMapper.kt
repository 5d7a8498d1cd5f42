package com.garlerix.model

/**
 * Hands the caller the localized form instead of the raw bean.
 */
private class LoadVideoFeatureInfoMapper(private val onSuccess: (Any?) -> Unit) :
    (VideoFeatureBaseInfo) -> Unit {
    override fun invoke(it: VideoFeatureBaseInfo) {
        onSuccess(it.getLocalized())
    }
}
