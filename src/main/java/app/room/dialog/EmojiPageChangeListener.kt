/*
 * Keeps a page indicator row in step with a ViewPager. On each page selection it passes the
 * previous and the new page to the host's changeIndicator. The constructor used sets what, which
 * records the host kind. onPageSelected casts host back to that kind to reach its indicator group.
 * The position field holds the last selected page and is updated after each indicator call.
 */
package app.room.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import com.aldavia.boba.room.dialog.RoomEmotionDialog

class EmojiPageChangeListener : ViewPager.OnPageChangeListener {

    companion object {
        const val ROOM_KEYBOARD_DIALOG = 0
        const val EMOJI_SELECTE_FRAGMENT = 1
    }

    /**
     * Starts at 0, so the first selection reports page 0 as the previous page.
     */
    private var position = 0
    private var what = 0
    private var host: Fragment? = null


    constructor(roomEmotionDialog: RoomEmotionDialog){
        what = ROOM_KEYBOARD_DIALOG
        host = roomEmotionDialog
    }

    constructor(emojiSelterFragment: EmojiSeleterFragment){
        what = EMOJI_SELECTE_FRAGMENT
        host = emojiSelterFragment
        position = 0
    }

    private fun notifyScrollState(state: Int) {

    }


    private fun notifyPageSelected(position: Int) {

    }


    private fun notifyPageScrolled(
        position: Int,
        positionOffset: Float, positionOffsetPixels: Int) {

    }

    private fun notifyPageScrollProgress(
        position: Int,
        positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        when(what){
            ROOM_KEYBOARD_DIALOG ->  {
            }
            EMOJI_SELECTE_FRAGMENT ->{
            }
        }
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        when(what){
            ROOM_KEYBOARD_DIALOG->{

            }
            EMOJI_SELECTE_FRAGMENT->{
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when(what){
            ROOM_KEYBOARD_DIALOG ->{
                (host as RoomEmotionDialog).pointGroup.changeIndicator(this.position, position)
                // Set only after changeIndicator has read the old value. In the other order, the
                // new page would be passed as both the old and the new index.
                this.position = position
            }
            EMOJI_SELECTE_FRAGMENT ->{
                (host as EmojiSeleterFragment).ll_point_group.changeIndicator(this.position,position)
                this.position = position
            }
        }
    }
}
