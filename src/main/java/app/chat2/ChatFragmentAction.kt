/*
 * Routes callbacks for a ChatFragment through one Function1 type, with caseIndex fixed at
 * construction picking what invoke does with its untyped argument. Case 0 copies the target's
 * online data into fragment fields, and case 3 later reads roomId from them. Case 2 and the
 * default branch refresh adapters, and cases 3 to 6 react to a View by navigating or following.
 * Case 4 builds a second instance with case 1 to report a follow failure.
 */
package app.chat2

import android.content.Intent
import android.view.View
import app.core.AppNavigator
import views.ViewFinder
import app.util.toast.CommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.QuickInput
import com.aldavia.boba.home.chat.SystemConfigDataBean
import com.garlerix.model.ChatListOnlineData
import com.garlerix.model.Models

internal class ChatFragmentAction(
    val chatFragment: ChatFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // Cases 0 to 6 cast p1 to the type their case expects, so a caseIndex paired with the
        // wrong argument throws at the cast.
        when (caseIndex) {
            0 -> {
                val data: Map<String, ChatListOnlineData> =
                    p1 as Map<String, ChatListOnlineData>
                // An empty map leaves every status field unchanged and skips the view refresh. A
                // non-empty map without targetId still resets all four fields to their defaults:
                // inSeat false, onlineStatus OFFLINE, and lastSeenTime and roomId both -1.
                if (data.isNotEmpty()) {


                    chatFragment.inSeat = data[chatFragment.targetId]?.inSeat ?: false
                    chatFragment.onlineStatus = data[chatFragment.targetId]?.state ?: "OFFLINE"
                    chatFragment.lastSeenTime = data[chatFragment.targetId]?.time ?: "-1"
                    chatFragment.roomId = data[chatFragment.targetId]?.channelId ?: "-1"

                    chatFragment.updateStatusViews()

                }
            }
            1 -> {


                val msg = p1 as String
                // Only secondRankCount is made visible; if the binding or the view is null, the
                // safe call does nothing and the toast still shows.
                kotlin.with(chatFragment.chatLayoutBinding?.secondRankCount) {
                    this?.visibility = View.VISIBLE
                }

                val applicationContext = ViewFinder.getApp().applicationContext
                val string =
                    applicationContext.resources.getString(R.string.fans_item_fragment_follow_fail)
                CommonUtils.showCommonToast(string + "\uff1a" + msg)


            }
            2 -> {
                val list = p1 as List<QuickInput>

                kotlin.run {

                    // The list is replaced wholesale rather than merged, so the adapter shows
                    // exactly the received inputs, and an empty list clears it.
                    with(chatFragment.chatQuickInputAdapter) {
                        this.items.clear()
                        this.items.addAll(list)
                        notifyDataSetChanged()
                    }

                }
            }
            3 -> {
                val v = p1 as View
                // roomId is whatever case 0 last stored, so a call before case 0 has run uses the
                // value the fragment started with, and a call after a map without the target uses
                // -1.
                AppNavigator.joinRoom(chatFragment.requireContext(), chatFragment.roomId, null, 12)
            }
            4 -> {
                val v = p1 as View
                // The third argument is a case 1 instance of this class, which shows
                // secondRankCount and toasts the follow-failure text followed by the message it
                // receives.
                Models.userModel.followUser(
                    chatFragment.targetId,
                    GiftAccountCallback(chatFragment),
                    ChatFragmentAction(chatFragment, 1)
                )
            }
            5 -> {
                val v = p1 as View
                chatFragment.startActivity(
                    Intent(
                        chatFragment.requireContext(),
                        EditChatQuickInputActivity::class.java
                    )
                )
            }

            6 -> {
                val v = p1 as View
                chatFragment.startActivity(
                    Intent(
                        chatFragment.requireContext(),
                        EditChatQuickInputActivity::class.java
                    )
                )
            }

            else -> {
                p1.toString()
                // Any caseIndex below 0 or above 6 lands here: p1 is turned into text and parsed
                // as JSON, and the badge shows only when property1 is exactly "1", so "0", "true"
                // or a missing value hides it.
                val configinfo =
                    Gson().fromJson<SystemConfigDataBean>(p1.toString(), object :
                        TypeToken<SystemConfigDataBean>() {
                    }.type)
                configinfo.property1
                chatFragment.privateChatAdapter.showBadge = configinfo.property1 == "1"
                // The whole list is rebound so every row picks up the new showBadge value.
                chatFragment.privateChatAdapter.notifyDataSetChanged()
            }
        }
    }

}
