/*
 * Turns clicks and gestures on a TvVideoPlayerViewGroup into player actions. The type fixed per
 * instance chooses the branch, and p1 carries a numeric amount for the scroll and tap types. Most
 * branches act only when the group's onViewClickListener is set and cast it to
 * TvRoomTemplateFragment, which throws for any other listener type. Playback branches go through
 * the shared Models.cinemaModel. The brightness, volume and tap branches change the group's views
 * and the fragment's gestureHelper directly. The scroll branches do nothing while group.isLocked
 * is true.
 */
package app.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.room.tvcallbacks.CommonToastRef
import app.room.tvcallbacks.ShowCommonToastAdapter
import app.room.tvcallbacks.TvRoomViewAction
import com.aldavia.boba.R
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.garlerix.model.CinemaModel
import com.garlerix.model.Models
import app.chat2.ViewStyleUtils.toastResource

// Handles clicks and gestures of the player view group; type selects the action
class VideoGestureCallback(val group: TvVideoPlayerViewGroup, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            // Type 0 acts on the play control, and what happens depends on the model's current
            // video type.
            0 -> {
                val onViewClickListener = group.onViewClickListener
                if (onViewClickListener != null) {
                    val fragment: Fragment = onViewClickListener as TvRoomTemplateFragment
                    val models = Models
                    // A common video toggles play through the model, and a web one opens
                    // WebVideoActivity. Other video types are ignored.
                    when (models.cinemaModel.videoType) {
                        CinemaModel.VideoItem.VideoType.COMMON -> {
                            models.cinemaModel.cinemaPlayerPlaySwitch(ShowCommonToastAdapter.instance)
                        }
                        CinemaModel.VideoItem.VideoType.WEB -> {
                            val playUrl = models.cinemaModel.webVideoUrl
                            // A null or empty web URL shows a toast and starts nothing.
                            if (playUrl == null || playUrl.length == 0) {
                                toastResource(fragment.resources, R.string.boba_player_address_missing, "getString(...)")
                            } else {
                                // The activity receives the URL under the AgreementUrl extra with
                                // an empty ActivityTitle, and it starts in a new task.
                                val intent = Intent(fragment.context, WebVideoActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(
                                        "AgreementUrl",
                                        models.cinemaModel.webVideoUrl
                                    )
                                    .putExtra("ActivityTitle", "")
                                fragment.context?.startActivity(intent)
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Type 1 asks the model to sync the video, the same call ControlsClickListener makes
            // for its type 0.
            1 -> {
                val onViewClickListener = group.onViewClickListener
                if (onViewClickListener != null) {
                    val fragment = onViewClickListener as TvRoomTemplateFragment
                    Models.cinemaModel.syncVideo(TvRoomViewAction(fragment, 0), CommonToastRef)
                }
            }
            // Type 2 only shows the unlock button; a button that is missing or already visible is
            // left alone.
            2 -> {
                val unlockButton = group.unlockButton
                if (unlockButton != null && unlockButton.visibility != View.VISIBLE) {
                    group.unlockButton?.visibility = View.VISIBLE
                }
            }
            3 -> {
                if (group.onViewClickListener != null) {
                    val playList = Models.cinemaModel.roomTvPlayList.value as List<*>?
                    playList?.isEmpty()
                }
            }
            // Type 4 and any type outside 0 to 7 both forward to the fragment's
            // handleControlClick.
            4 -> {
                val onViewClickListener = group.onViewClickListener
                if (onViewClickListener != null) {
                    (onViewClickListener as TvRoomTemplateFragment).handleControlClick()
                }
            }
            5 -> {
                // left area scroll changes the screen brightness
                val floatValue = (p1 as Number).toFloat()
                if (!group.isLocked) {
                    val onViewClickListener = group.onViewClickListener
                    if (onViewClickListener != null) {
                        val fragment = onViewClickListener as TvRoomTemplateFragment
                        Log.d(fragment.logTag, "onLeftAreaScroll $floatValue")
                        val helper = fragment.gestureHelper
                        if (helper != null) {
                            try {
                                val context: Context = helper.context
                                // The base brightness is read once from the system setting, on a 0
                                // to 255 scale, and cached on the helper. This branch never
                                // updates it, so every scroll is measured from that first reading.
                                if (helper.brightness == null) {
                                    helper.brightness =
                                        Settings.System.getInt(context.contentResolver, "screen_brightness")
                                }
                                if (context is Activity) {
                                    val window: Window? = context.window
                                    if (window != null) {
                                        val attributes: WindowManager.LayoutParams? = window.attributes
                                        if (attributes != null) {
                                            if (helper.brightness == null) {
                                                helper.brightness = (attributes.screenBrightness * 255).toInt()
                                            }
                                            // The scroll amount is divided by 3 and added to the
                                            // base, then clamped and scaled to 0..1. For example,
                                            // a base of 100 with a scroll of 30 gives 110, and
                                            // 110/255 ≈ 0.43. A target above 255 becomes 1.0, and
                                            // one below 0 becomes 0.0.
                                            val target = floatValue / 3 + helper.brightness!!
                                            val brightness = if (target > 255.0f) {
                                                1.0f
                                            } else if (target < 0.0f) {
                                                0.0f
                                            } else {
                                                target / 255
                                            }
                                            attributes.screenBrightness = brightness
                                            // Assigning the attributes back to the window is what
                                            // applies the new brightness; editing the returned
                                            // params alone does not update the window.
                                            context.window.attributes = attributes
                                            helper.showBrightness(brightness)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
            }
            6 -> {
                // right area scroll changes the volume
                val floatValue = (p1 as Number).toFloat()
                if (!group.isLocked) {
                    val onViewClickListener = group.onViewClickListener
                    if (onViewClickListener != null) {
                        val fragment = onViewClickListener as TvRoomTemplateFragment
                        // updateVolume receives the raw scroll amount, and its result is shown as
                        // a whole percentage: a result of 0.45 displays 45%, with the fraction
                        // dropped by toInt.
                        val updateVolume = Models.cinemaModel.cinemaPlayerImpl().updateVolume(floatValue)
                        val helper = fragment.gestureHelper
                        if (helper != null) {
                            val rootView = helper.rootView
                            // The shared gesture feedback layout is shown with the volume icon and
                            // text, and any of these views missing from rootView is skipped.
                            rootView.findViewById<LinearLayout>(R.id.gestures_callback_layout)?.visibility =
                                View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.gestures_callback_icon)
                                ?.setImageResource(R.drawable.cinema_volume_icon)
                            rootView.findViewById<TextView>(R.id.gestures_callback_text)?.text =
                                "${(updateVolume * 100).toInt()}%"
                        }
                    }
                }
            }
            7 -> {
                // single tap toggles the controls
                (p1 as Number).toFloat()
                val unlockButton = group.unlockButton
                // A visible unlock button takes priority: the tap hides it and leaves the bars
                // unchanged.
                if (unlockButton != null && unlockButton.visibility == View.VISIBLE) {
                    group.unlockButton?.visibility = View.GONE
                } else {
                    val topControls = group.topControls
                    val bottomControls = group.bottomControls
                    // A null bar counts as hidden, so the controls are shown only when neither bar
                    // is visible. Otherwise the tap hides both bars and the lock button.
                    if ((topControls == null || topControls.visibility != View.VISIBLE) &&
                        (bottomControls == null || bottomControls.visibility != View.VISIBLE)
                    ) {
                        // While the group is locked the top bar stays hidden, but the bottom bar
                        // and lock button still appear, and scheduleHideControls runs after they
                        // are shown.
                        group.topControls?.visibility = if (!group.isLocked) View.VISIBLE else View.GONE
                        group.bottomControls?.visibility = View.VISIBLE
                        group.lockButton?.visibility = View.VISIBLE
                        group.scheduleHideControls()
                    } else {
                        group.topControls?.visibility = View.GONE
                        group.bottomControls?.visibility = View.GONE
                        group.lockButton?.visibility = View.GONE
                    }
                }
            }
            else -> {
                val onViewClickListener = group.onViewClickListener
                if (onViewClickListener != null) {
                    (onViewClickListener as TvRoomTemplateFragment).handleControlClick()
                }
            }
        }
    }
}
