package app.moment2

import androidx.lifecycle.LiveData

/** Loads one page of a feed (MomentFeedSource, one per feed kind). */
interface MomentSource {
    fun load(params: MomentParams): LiveData<*>
}
