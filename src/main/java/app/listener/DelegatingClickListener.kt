/*
 * Routes clicks from many dialogs, fragments, adapters and widgets through one listener class.
 * base is the object that owns the clicked view, and type picks which cast and action run. onClick
 * switches on type and casts base to the class that type expects. It then dismisses or removes a
 * screen, focuses an input and raises the keyboard, or forwards to a callback that base holds. If
 * base is the wrong class for its type, ClassCastException is thrown only when the click happens.
 */
package app.listener

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldavia.boba.room.dialog.DialogFragmentCustomConfessionBinding
import app.boba.callbacks.LanguageDialog
import app.boba.callbacks.SelectListDialog
import app.core.AppLifecycleCallbacks
import app.core.FlushTask
import app.locale.LocaleHelper
import app.pk.PkResultDialog
import app.pk.create.EditTextHolder
import app.pk.create.PkCreateButtonAdapter
import app.pk.create.PkCreateRoomAdapter
import app.pk.create.PkCreateTopicAdapter
import app.room.RoomNameInputAdapter
import app.room.dialog.ActionPresenterV2
import app.room.dialog.MusicViewHolder
import app.room.dialog.MusicViewHolder2
import app.room.dialog.RoomTitleMenuDialog
import app.util.recycler.showKeyboard
import com.aldavia.boba.R
import com.aldavia.boba.common.MusicButton
import com.aldavia.boba.common.VerifyEditText
import com.aldavia.boba.common.VideoButton
import com.aldavia.boba.home.message.FamilyMessageListFragment
import com.aldavia.boba.home.message.SystemMessageListFragment
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.home.mine.checkin.CheckInDialogFragment
import com.aldavia.boba.home.mine.checkin.CheckInRewardDialogFragment
import com.aldavia.boba.room.dialog.MixerDialog
import com.aldavia.boba.room.dialog.RoomEmotionDialogV2
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.aldavia.boba.room.family.RoomFamilyFragment
import com.aldavia.boba.room.gift.panel.ChannelVipDistanceDialog
import com.aldavia.boba.room.mode.RoomModeSelectFragment
import com.aldavia.boba.room.pk.ChannelScordboardView
import com.aldavia.boba.room.pk.SoloScordboardView
import com.aldavia.boba.room.pk.TeamScordboardView
import com.aldavia.boba.web.H5DialogFragment
import java.util.Locale
import java.util.Timer

/**
 * Any type outside 0 to 28 reaches the last branch and is treated as a TeamScordboardView, so a
 * new case needs its own branch above that one.
 */
class DelegatingClickListener(val base: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (base as H5DialogFragment).dismiss()
            }

            1 -> {
                // The field is focused first so that it is the focused view when showKeyboard
                // runs; type 24 repeats this for EditTextHolder.
                val editText = (base as DialogFragmentCustomConfessionBinding).editText
                editText.requestFocus()
                editText.showKeyboard()
            }

            2 -> {
                (base as MixerDialog).dismiss()
            }

            3 -> {
                // This bare cast smart-casts the stable val base, so the next line uses
                // MusicViewHolder members without a second cast; types 4 and 5 do the same.
                base as app.room.dialog.MusicViewHolder
                base.actionButton.callbackForStatus()
            }

            4 -> {
                base as app.room.dialog.MusicViewHolder2
                base.musicButton?.callbackForStatus()
            }

            5 -> {
                base as ActionPresenterV2
                base.musicButton.callbackForStatus()
            }

            6 -> {
                (base as RoomEmotionDialogV2).dismiss()
            }

            7 -> {
                (base as RoomModeSelectDialog).dismiss()
            }

            8 -> {
                (base as RoomTitleMenuDialog).dismiss()
            }

            9 -> {
                (base as FamilyMessageListFragment).popBack()
            }

            10 -> {
                (base as SystemMessageListFragment).popBack()
            }

            11 -> {
                (base as RoomNameInputAdapter).handler.invoke()
            }

            12 -> {
                // The fragment removes itself through its parent manager; commit only schedules
                // the transaction, so the removal happens after this handler returns.
                val fragment = base as RoomFamilyFragment
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }

            13 -> {
                (base as MusicButton).callbackForStatus()
            }

            14 -> {
                val text = base as VerifyEditText
                // The field gets focus before the soft input is requested for it, and hostContext
                // supplies the input method service.
                text.editText.requestFocus()
                (text.hostContext.getSystemService("input_method") as InputMethodManager).showSoftInput(text.editText, 2)
            }

            15 -> {
                val button = base as VideoButton
                // Each upload state has its own optional callback; a null callback, or a state
                // with no branch here, makes the click do nothing.
                when (button.status) {
                    VideoButton.VideoState.UnUpLoadOss -> button.callbackOnUnUpLoadOss?.invoke()
                    VideoButton.VideoState.UpLoadOssPause -> button.callbackOnUpLoadOssPause?.invoke()
                    VideoButton.VideoState.UpLoadIngOss -> button.callbackOnUpLoadIngOss?.invoke()
                    VideoButton.VideoState.UpLoadOssFinish -> button.callbackOnUpLoadOssFinish?.invoke()
                    VideoButton.VideoState.ExitMyUploadVideo -> button.callbackOnExistMyUploadVideo?.invoke()
                    VideoButton.VideoState.Select -> button.callbackOnSelected?.invoke()
                    else -> {}
                }
            }

            16 -> {
                val dialog = base as LanguageDialog
                // Cancel runs before the time check, so the dialog closes even when the click is
                // ignored.
                dialog.cancel()
                val currentTimeMillis = System.currentTimeMillis()
                // clicks within 400 ms of the previous one are ignored
                if (currentTimeMillis - LanguageDialog.lastShownMillis < 400L) {
                    // The timestamp is refreshed on ignored clicks too, so clicks at 0, 300 and
                    // 600 ms run only the first one. Each gap is 300 ms from the previous click,
                    // not from the last accepted one.
                    LanguageDialog.lastShownMillis = currentTimeMillis
                } else {
                    LanguageDialog.lastShownMillis = currentTimeMillis
                    if (view.id != R.id.button_sure && view.id == R.id.button_cancel) {
                        val listener = dialog.clickListener
                        if (listener != null) {
                            // currentIndex 1 picks Locale.CHINA, 2 picks Locale.TAIWAN and 3 picks
                            // Locale.US; any other index, 0 included, leaves changed false and
                            // nothing more runs.
                            val selectedIndex = dialog.currentIndex
                            val activity = listener.target as SettingActivity
                            val changed = when (selectedIndex) {
                                1 -> LocaleHelper.changeLanguage(activity, Locale.CHINA)
                                2 -> LocaleHelper.changeLanguage(activity, Locale.TAIWAN)
                                3 -> LocaleHelper.changeLanguage(activity, Locale.US)
                                else -> false
                            }
                            if (changed) {
                                // Only a successful change sets the restart flag, finishes the
                                // activity and schedules one FlushTask run after 1000 ms on a new
                                // Timer thread.
                                AppLifecycleCallbacks.isRestarting = true
                                activity.finish()
                                Timer().schedule(FlushTask(), 1000L)
                                // Called right after finish, this replaces the default exit
                                // animation with the alpha fade pair.
                                activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
                            }
                        }
                    }
                }
            }

            17 -> {
                (base as SelectListDialog<*>).dismiss()
            }

            18 -> {
                (base as ChannelVipDistanceDialog).dismissAllowingStateLoss()
            }

            19 -> {
                (base as CheckInDialogFragment).dismiss()
            }

            20 -> {
                (base as CheckInRewardDialogFragment).dismiss()
            }

            21 -> {
                (base as PkCreateButtonAdapter).clickAction.invoke()
            }

            22 -> {
                (base as PkCreateRoomAdapter).clickAction.invoke()
            }

            23 -> {
                (base as PkCreateTopicAdapter).clickAction.invoke()
            }

            24 -> {
                val editText = (base as EditTextHolder).editText
                editText.requestFocus()
                editText.showKeyboard()
            }

            25 -> {
                val fragment = base as RoomModeSelectFragment
                // The presenter is not called once state is saved, and a null presenter also makes
                // the click a no-op.
                if (!fragment.isStateSaved) {
                    fragment.presenter?.invoke(false)
                }
            }

            26 -> {
                val scoreboard = base as ChannelScordboardView
                // The close callback runs first, then the view hides itself with GONE so it takes
                // no layout space; it still hides when no callback is set.
                scoreboard.onCloseView?.invoke()
                scoreboard.visibility = View.GONE
            }

            27 -> {
                (base as PkResultDialog).dismiss()
            }

            28 -> {
                SoloScordboardView.onCloseClicked(base as SoloScordboardView)
            }

            else -> {
                TeamScordboardView.onCloseClicked(base as TeamScordboardView)
            }
        }
    }
}
