/*
 * Runs one RoomActivity action chosen by mode and returns a result where the action has one. Mode
 * 0 shows the room detail and mode 2 opens the chat list. Mode 1 inflates activity_room and builds
 * an ActivityRoomBinding from its views. Modes 3 and 4 fetch activity-scoped view models, modes 5
 * and 6 leave the room, and any other mode opens the music box in full mode. The only state is the
 * activity and mode given at construction, so an instance does the same thing on every call.
 */
package app.room.tvcallbacks

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import bindings.ActivityRoomBinding
import views.ViewFinder
import app.priletec.PkInviteViewModel
import app.room2.GiftViewModel
import com.aldavia.boba.R
import com.aldavia.boba.common.FullBroadcastView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.pk.ChannelScordboardView
import com.aldavia.boba.room.pk.SoloScordboardView
import com.aldavia.boba.room.pk.TeamScordboardView
import com.aldavia.boba.room.pk.ThumbnailScordboardView
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.view.GIftEffectView
import kotlin.jvm.internal.Lambda

/**
 * Both fields are vals, so an instance keeps its mode and activity for its whole life; a different
 * action needs a new instance.
 */
class RoomActivityAction(private val activity: RoomActivity, private val mode: Int) :
    Lambda<Any>(0), () -> Any {
    /**
     * The declared result is Any, so callers cast it. Mode 1 returns the binding or throws, modes
     * 3 and 4 return the ViewModel, and every other mode returns Unit after its side effect.
     */
    override fun invoke(): Any {
        // The when is a statement, so branch values such as the dialog from apply are dropped;
        // only the explicit returns produce a result.
        when (mode) {
            // Delegates straight to showRoomDetail; whatever it returns is discarded and the
            // method falls through to return Unit.
            0 -> activity.showRoomDetail()
            // Builds a ActivityRoomBinding by hand from a freshly inflated activity_room layout.
            // Each view is looked up in a fixed order, and every one must exist. That includes
            // views that are never passed to the binding, such as present_notify_view, room_family
            // and the room_rectify views. The first lookup that yields null stops the chain. The
            // layout root must be a ConstraintLayout, or the final cast throws ClassCastException.
            1 -> {
                // With a null parent the root's layout_* attributes become no layout params, and
                // the view is not attached anywhere here. Each lookup result is cast to its
                // expected class, so a view that exists with another class throws
                // ClassCastException instead of ending the chain.
                val view = activity.layoutInflater.inflate(R.layout.activity_room, null, false)
                // id holds the last looked-up view id, reported when a view is missing
                var id = R.id.bgEffect
                (ViewFinder.findChildViewById(id, view) as GIftEffectView?)?.also { bgEffect ->
                    id = R.id.channelScordboardView
                    (ViewFinder.findChildViewById(id, view) as ChannelScordboardView?)?.also { channelScordboardView ->
                        id = R.id.entranceEffectView1
                        (ViewFinder.findChildViewById(id, view) as GIftEffectView?)?.also { entranceEffectView1 ->
                            id = R.id.entranceEffectView2
                            (ViewFinder.findChildViewById(id, view) as GIftEffectView?)?.also { entranceEffectView2 ->
                                id = R.id.present_notify_view
                                (ViewFinder.findChildViewById(id, view) as FullBroadcastView?)?.also { present_notify_view ->
                                    id = R.id.privilege_card
                                    (ViewFinder.findChildViewById(id, view) as RoundImageView?)?.also { privilege_card ->
                                        id = R.id.room_animation_layout
                                        (ViewFinder.findChildViewById(id, view) as FrameLayout?)?.also { room_animation_layout ->
                                            id = R.id.room_bg_view
                                            (ViewFinder.findChildViewById(id, view) as ImageView?)?.also { room_bg_view ->
                                                id = R.id.room_family
                                                (ViewFinder.findChildViewById(id, view) as FrameLayout?)?.also { room_family ->
                                                    id = R.id.room_gift_layout
                                                    (ViewFinder.findChildViewById(id, view) as FrameLayout?)?.also { room_gift_layout ->
                                                        id = R.id.room_gift_list
                                                        (ViewFinder.findChildViewById(id, view) as FrameLayout?)?.also { room_gift_list ->
                                                            id = R.id.room_rectify_back
                                                            (ViewFinder.findChildViewById(id, view) as ImageView?)?.also { room_rectify_back ->
                                                                id = R.id.room_rectify_ll
                                                                (ViewFinder.findChildViewById(id, view) as LinearLayout?)?.also { room_rectify_ll ->
                                                                    id = R.id.room_rectify_text
                                                                    (ViewFinder.findChildViewById(id, view) as TextView?)?.also { room_rectify_text ->
                                                                        id = R.id.room_rectify_time
                                                                        (ViewFinder.findChildViewById(id, view) as TextView?)?.also { room_rectify_time ->
                                                                            id = R.id.seat_layout
                                                                            (ViewFinder.findChildViewById(
                                                                                id, view
                                                                            ) as FrameLayout?)?.also { seat_layout ->
                                                                                id =
                                                                                    R.id.soloScordboardView
                                                                                (ViewFinder.findChildViewById(
                                                                                    id, view
                                                                                ) as SoloScordboardView?)?.also { soloScordboardView ->
                                                                                    id =
                                                                                        R.id.teamScordboardView
                                                                                    (ViewFinder.findChildViewById(
                                                                                        id, view
                                                                                    ) as TeamScordboardView?)?.also { teamScordboardView ->
                                                                                        id =
                                                                                            R.id.thumbnailScordboardView
                                                                                        (ViewFinder.findChildViewById(
                                                                                            id, view
                                                                                        ) as ThumbnailScordboardView?)?.also { thumbnailScordboardView ->
                                                                                            id =
                                                                                                R.id.viewGiftEffect
                                                                                            (ViewFinder.findChildViewById(
                                                                                                id, view
                                                                                            ) as GIftEffectView?)?.also { viewGiftEffect ->
                                                                                                return ActivityRoomBinding(
                                                                                                    view as ConstraintLayout,
                                                                                                    bgEffect,
                                                                                                    channelScordboardView,
                                                                                                    entranceEffectView1,
                                                                                                    entranceEffectView2,
                                                                                                    privilege_card,
                                                                                                    room_bg_view,
                                                                                                    seat_layout,
                                                                                                    soloScordboardView,
                                                                                                    teamScordboardView,
                                                                                                    thumbnailScordboardView,
                                                                                                    viewGiftEffect,
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, because a full chain returns from
                // the innermost block. At that point id still holds the view that was missing.
                // Example: if seat_layout is absent, id was set to R.id.seat_layout just before
                // its lookup and the later ids were never assigned, so the message names
                // seat_layout. getResourceName gives the full name with package, type and entry.
                val name: String = view.resources.getResourceName(id)
                // Throwing instead of returning null means a caller of mode 1 either gets a
                // complete binding or fails here, never a partly filled one.
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            //聊天记录
            2 -> XBBaseDialogFragment.showAllowingStateLoss(
                ChatListDialogFragment(),
                activity.supportFragmentManager,
                "ChatListDialogFragment"
            )
            // ViewModelProvider(activity) scopes the model to the activity's ViewModelStore.
            // Repeated calls return the same PkInviteViewModel instance, which survives
            // configuration changes until the activity finishes for good.
            3 -> return ViewModelProvider(activity).get(PkInviteViewModel::class.java)
            // Same activity scope, so anything asking the activity's provider for GiftViewModel
            // gets this same instance.
            4 -> return ViewModelProvider(activity).get(GiftViewModel::class.java)
            //离开房间
            5 -> activity.quitRoom()
            // Mode 6 does exactly what mode 5 does.
            6 -> activity.quitRoom()
            else -> RoomMusicBoxDialog().apply {
                // fullMode is set on the instance before show commits the transaction, so the
                // value is in place when the dialog is created. RoomTemplateAction mode 0 opens
                // the same dialog with fullMode false.
                fullMode = true
                // The qualified this@RoomActivityAction is needed here. Inside apply, a bare
                // activity would resolve to the dialog fragment's own activity property, which is
                // null before the dialog is attached.
                show(this@RoomActivityAction.activity.supportFragmentManager, "RoomMusicBoxDialog")
            }

        }
        // Reached by modes 0, 2, 5, 6 and the music box branch; modes 1, 3 and 4 return or throw
        // before this line.
        return Unit
    }

}
