/*
 * Player contract: play duration, volume from scroll distance, scroll finish, invalidation.
 */
package com.garlerix.model

interface IPlayerPresenter {
    val playDuration: Long
    fun updateVolume(distanceOfScroll: Float): Float
    fun finishScrollSetting()

    fun invalidation()
}
