/*
 * View-model supplier for SinglePkCreateFragment. Type 0 gets SeatListViewModel and any other type
 * gets PlaceholderItem, from a ViewModelProvider scoped to the fragment, so repeated calls return
 * the same instance for that fragment.
 */
package app.room2

import androidx.lifecycle.ViewModelProvider
import app.priletec.PlaceholderItem
import app.priletec.SeatListViewModel
import com.aldavia.boba.room.SinglePkCreateFragment

@Suppress("DEPRECATION")
internal class ViewModelFactoryAction(private val signalPkCreatFragment: SinglePkCreateFragment,private val type:Int):Function0<Any> {
    override fun invoke(): Any {
        when(type){
            0->return ViewModelProvider(signalPkCreatFragment).get(
                SeatListViewModel::class.java)
            else-> return ViewModelProvider(signalPkCreatFragment).get(
                PlaceholderItem::class.java)

        }
    }
}
