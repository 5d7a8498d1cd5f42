/*
 * Runs one RoomTemplateFragment action chosen by mode. These are the music box, an audio
 * permission request that reopens itself in mode 0 once granted, the online ranking, the title
 * menu, the room detail and the gift list fragment. Every mode from 2 on acts through
 * fragment.roomActivity and does nothing when that is null.
 */
package app.room.tvcallbacks

import android.os.Build
import app.util.toast.MusicCache
import app.room.dialog.LocalMusicManagerProvider
import app.room2.PermissionTitleLambda
import app.pk.ActionFunction
import app.io.okio.PermissionRequest
import app.room.dialog.RoomTitleMenuDialog
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.gift.PelmeRelListFragment
import com.aldavia.boba.room.template.RoomTemplateFragment
import kotlin.jvm.internal.Lambda

class RoomTemplateAction(private val fragment: RoomTemplateFragment, private val mode: Int) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> RoomMusicBoxDialog().apply {
                fullMode = false
                show(fragment.parentFragmentManager, "RoomMusicBoxDialog")
            }
            1 -> {
                // requireContext throws IllegalStateException if the fragment is detached when
                // mode 1 runs.
                val context = fragment.requireContext()
                // Only the application context is stored, and only when none is set yet, so the
                // first caller's value stays and no fragment context is held.
                if (MusicCache.context == null) {
                    MusicCache.context = context.applicationContext
                }
                val request = PermissionRequest(fragment.childFragmentManager)
                val enabled = LocalMusicManagerProvider.get().enabled
                // From TIRAMISU on, audio files are covered by READ_MEDIA_AUDIO instead of
                // READ_EXTERNAL_STORAGE, so the permission asked for depends on the running SDK
                // level.
                request.permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf("android.permission.READ_MEDIA_AUDIO")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                }
                request.onDenied = PermissionTitleLambda.TITLE
                // On grant a new action in mode 0 runs, so the music box only opens once the
                // permission is held.
                request.onGranted = RoomTemplateAction(fragment, 0)
                request.request()
            }

            //房间排行榜
            2 -> fragment.roomActivity?.apply {
                XBBaseDialogFragment.showAllowingStateLoss(
                    RoomUserOnlineRankingDialogFragment(),
                    supportFragmentManager,
                    "RoomUserOnlineRankingDialogFragment"
                )
            }
            3 -> fragment.roomActivity?.apply {
                // The detail entry is RoomActivityAction in mode 0, which calls showRoomDetail on
                // this same activity.
                RoomTitleMenuDialog(
                    this,
                    ActionFunction(0, this, RoomActivity::class.java, "finish", "finish()V", 0, 3),
                    RoomActivityAction(this, 0),
                    ActionFunction(0, this, RoomActivity::class.java, "shareRoom", "shareRoom()V", 0, 4),
                    ActionFunction(0, this, RoomActivity::class.java, "quitRoom", "quitRoom()V", 0, 5)
                ).show()
            }
            // Modes 4 and 5 both show the room detail dialog.
            4 -> fragment.roomActivity?.apply {
                showRoomDetailDialog()
            }
            5 -> fragment.roomActivity?.apply {
                showRoomDetailDialog()
            }
            else -> fragment.roomActivity?.apply {
                supportFragmentManager.run {
                    beginTransaction().run {
                        // The room_gift_list container must be in the activity's current view
                        // hierarchy when the transaction runs. Each call adds another
                        // PelmeRelListFragment under the same tag.
                        add(
                            R.id.room_gift_list,
                            PelmeRelListFragment(),
                            "PelmeRelListFragment"
                        )
                        // Plain commit throws IllegalStateException if the activity has already
                        // saved its state.
                        commit()
                    }
                }
            }
        }
    }

}
