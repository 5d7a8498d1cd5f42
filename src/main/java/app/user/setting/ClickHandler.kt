/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The kind value picks a
 * branch, and each branch casts owner and payload to the types it expects before acting. Most
 * branches forward the payload, or a field of it, to a callback held by the owner. Others start an
 * activity, join a room or begin a package download. A kind that does not match its owner and
 * payload fails with ClassCastException at click time, not at construction, and every kind other
 * than 0 to 15, negatives included, falls to the last branch, which expects a RoomHeadViewHolder.
 */
package app.user.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.InfoViewHolder
import app.adapter2.FamilyMemberAdapter
import app.adapter2.FamilyRankAdapter
import app.adapter2.FamilySearchAdapter
import app.adapter2.TitleAdapter
import app.adapter3.MatchItemAdapter
import app.adapter3.MatchItemViewData
import app.home2.HomeRoomBinding
import app.util.AppUtils
import app.banner2.BannerAdapter
import app.banner2.BannerViewHolder
import app.adapter.UnsupportedErrorContentBinding
import app.chat2.ViewStyleUtils
import app.family.data.FamilyRankingViewData
import app.family.data.TitleItemViewData
import app.home.BannerPagerAdapter
import app.home2.BannerHolder
import app.home2.LargeRoomViewHolder
import app.home2.RoomHeadViewHolder
import app.message.Message2
import app.room2.MessageListAdapter
import app.room2.MessageViewHolder
import app.util.toast.CommonUtils
import app.util.toast.RankPageLauncher
import app.core.AppNavigator
import app.tracker.UpdateDialogManager
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.moment.ImageDetailActivity
import com.aldavia.boba.misc.UnsupportedErrorActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.web.H5Activity
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel

/**
 * Shared click listener: [kind] selects the action, [owner] and [payload] carry the objects it works on.
 */
class ClickHandler(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val self: Any? = payload
        val outer: Any = owner
        when (kind) {
            // Kind 0 comes from AvatarAdapter and hands the row's binding position to the
            // adapter's owner lambda. RecyclerView reports NO_POSITION (-1) for a row that is no
            // longer bound.
            0 -> {
                (outer as AvatarAdapter).owner(
                    (self as PictureViewHolder).bindingAdapterPosition
                )
            }
            // Kind 1 opens ImageDetailActivity on a one-image list holding the family icon,
            // starting at index 0.
            1 -> { val self1 = outer as InfoViewHolder
                self1.itemView.context.startActivity(Intent(
                    self1.itemView.context,  ImageDetailActivity::class.java)
                .also { intent ->
                    intent.putExtra("position", 0)
                    intent.putStringArrayListExtra("imageList", arrayListOf(
                        (self as FamilyModel.FamilyInfo).iconUrl
                    ))
                })
            }
            // Kind 2 passes the whole member object to the adapter's listener.
            2 -> { val self1 = outer as FamilyMemberAdapter
                self1.clickListener((self as FamilyModel.FamilyMember))
            }
            // Kind 3 passes the ranking entry's info, not the view data wrapper.
            3 -> { val self1 = outer as FamilyRankAdapter
                self1.clickListener((self as FamilyRankingViewData).info)
            }
            // Kind 4 passes only the family id.
            4 -> { val self1 = outer as FamilySearchAdapter
                self1.clickListener((self as FamilyModel.FamilyInfo).id)
            }
            // Kind 5 passes the title item's itemType to the callback.
            5 -> { val self1 = outer as TitleAdapter
                self1.callback((self as TitleItemViewData).itemType)
            }
            // Kind 6 has the activity as payload and its binding as owner. The button's text
            // changes and the button stops taking clicks before the download starts, so another
            // tap cannot start a second download. Both objects go to UnsupportedUpdateCallback.
            6 -> { val self1 = outer as UnsupportedErrorContentBinding
                val self2 = self as UnsupportedErrorActivity
                val self3 = self1.button as ShapeTextView
                self3.text = "加载中..."
                self3.isClickable = false
                UpdateDialogManager.getInstance()
                    .downloadPackage(
                        CommonUtils.getVersionUrl(),
                        UnsupportedUpdateCallback(self2, self1)
                    )
            }
            // Kind 7 puts the payload string into the search input first and only then calls
            // onSearch.
            7 -> { val self1 = outer as BaseGeneralSearchActivity<*>
                val self2 = self as String
                self1.getBinding().searchInput.setText(self2)
                self1.onSearch()
            }
            8 -> { val self1 = outer as BannerAdapter
                val self2 = self as BannerViewHolder
                val adapterPosition = self2.adapterPosition
                // The branch does nothing when no listener is set or when the holder has no
                // adapter position.
                if (self1.listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    val realPosition = AppUtils.floorMod(self2.adapterPosition, self1.banners.size)
                    val holder = self1.listener!!.holder as BannerHolder
                    val banners = holder.bannerData?.items
                    if (banners != null && !banners.isEmpty()) {
                        val banner = banners[realPosition] as MainModel.Banner
                        // The link type's ordinal picks the action. Ordinal 0 shows a toast, 1
                        // joins the room named by linkValue, 2 opens H5Activity with linkValue as
                        // url and the banner title, 3 opens the rank page, and higher ordinals do
                        // nothing.
                        val linkType = banner.linkType.ordinal
                        when (linkType) {
                            0 -> {
                                AppNavigator.showToast("未知的链接")
                            }
                            else -> {
                                val itemView = holder.itemView
                                when (linkType) {
                                    1 -> AppNavigator.joinRoom(
                                        itemView.context, banner.linkValue, false, 8)
                                    2 -> ViewStyleUtils.createExtraIntent(itemView.context,
                                        H5Activity::class.java, "url", banner.linkValue)
                                        .also { it.putExtra("title", banner.title) }
                                        .also { itemView.context.startActivity(it) }
                                    3 -> RankPageLauncher.openRankPage(itemView.context)
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
            // Kind 9 passes the banner to the pager adapter's clickHandler.
            9 -> { val self1 = outer as BannerPagerAdapter
                self1.clickHandler((self as MainModel.Banner))
            }
            // Kind 10 passes the match item's data.
            10 -> { val self1 = outer as MatchItemAdapter
                self1.itemClickListener((self as MatchItemViewData).data)
            }
            // Kind 11 opens the user detail page for the payload's oidId with appoint_page 0,
            // using avatarLeft's context.
            11 -> { val self1 = outer as MessageViewHolder
                self1.avatarLeft.context.startActivity(
                    Intent(self1.avatarLeft.context,
                        UserDetailActivityNew::class.java)
                     .also { intent ->
                        intent.putExtra("user_id", (self as MessageListAdapter).oidId)
                        intent.putExtra("appoint_page", 0)
                    })
            }
            // Kind 12 delivers the message to the adapter listener's onResult.
            12 -> { val self1 = outer as MessageListAdapter
                self1.listener.onResult((self as Message2))
            }
            // Kind 13 acts only when the view's context is a RoomActivity. Otherwise the as? cast
            // yields null and the click is ignored.
            13 -> { val self1 = outer as View
                val self2 = self as String
                (self1.context as? RoomActivity)?.showUserInfoCard(self2)
            }
            // Kinds 14, 15 and the fallback all join the searched channel with its id and lock
            // flag. They differ only in where the context comes from.
            14 -> { val self1 = outer as HomeRoomBinding
                val self2 = self as MainModel.ChannelInfoInSearch
                AppNavigator.joinRoom(
                    (self1.root as ShapeConstraintLayout).context,
                    self2.channelId, self2.isLocked, 8)
            }
            15 -> { val self1 = outer as LargeRoomViewHolder
                val self2 = self as MainModel.ChannelInfoInSearch
                AppNavigator.joinRoom(self1.itemView.context, self2.channelId, self2.isLocked, 8)
            }
            else -> { val self1 = outer as RoomHeadViewHolder
                val self2 = self as MainModel.ChannelInfoInSearch
                AppNavigator.joinRoom(self1.itemView.context, self2.channelId, self2.isLocked, 8)
            }
        }
    }
}
