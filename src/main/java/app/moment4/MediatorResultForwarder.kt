/*
 * Maps each incoming Resource2's data through GiftListCaster using MiscHelpers.mapData and sets
 * the result on the mediator; LiveData.setValue must run on the main thread.
 */
package app.moment4

import android.support.v4.media.session.MiscHelpers
import androidx.lifecycle.MediatorLiveData
import paging.Resource2

class MediatorResultForwarder(private val liveData: MediatorLiveData<Resource2<*>>) : (Resource2<*>) -> Unit {
    override fun invoke(it: Resource2<*>) {
        val result = MiscHelpers.mapData(it, GiftListCaster)
        liveData.value = result
    }
}
