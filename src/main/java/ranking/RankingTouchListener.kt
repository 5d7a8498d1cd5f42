/*
 * Touch listener whose radius argument picks one of two behaviours. With 0, every event is
 * forwarded to the activity's ranking_refresh_view and its result returned. With any other value,
 * an ACTION_DOWN fades out a SmallSocketCardPopWindow, and false is returned so the touch is not
 * consumed. The fragment argument must match the chosen branch or the cast throws.
 */
package ranking

import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityCompat
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.ranking.RankingFragment
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow

class RankingTouchListener(private val fragment: Any, radius: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (propertyDelegate) {
            // requireViewById throws if the activity has no ranking_refresh_view.
            0 -> ActivityCompat.requireViewById<View>((fragment as RankingFragment).requireActivity(), R.id.ranking_refresh_view)
                .dispatchTouchEvent(event)
            else -> {
                event?.action?.let {
                    if (it == MotionEvent.ACTION_DOWN) {
                        fragment as SmallSocketCardPopWindow
                        fragment.fadeOut()
                    }
                }
                false
            }
        }
    }

    private val propertyDelegate = radius

}
