/*
 * Binds one chat sender's profile to a message's views. Medal, VIP and account data go to the tag
 * view, followed by the avatar, avatar dress, bubble effect, content margin and background, and
 * finally the click and long-click listeners. Each nullable view is skipped when null, while
 * tagView is always bound. The avatar may arrive later through a remote lookup when neither the
 * sender nor the channel's avatar map has a URL.
 */
package app.ui.userinfo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.badge.MetalTag
import app.coroutine3.CacheScope
import app.coroutine3.ImageCache
import app.family.ui2.SwitchableClickAction
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.Models
import com.garlerix.model.UserIncompleteInfo
import svga.load.loadUrl
import util.LocaleUtils

object UserInfoBinder {
    @JvmStatic
    fun bindUserInfo(
        sender: UserIncompleteInfo,
        root: View,
        tagView: ChatTagView,
        avatarView: ImageView?,
        contentView: View?,
        dressView: SVGAImageView?,
        bubbleSvgaView: SVGAImageView?,
        bubbleGifView: ImageView?
    ) {
        // The last matching medal of each kind wins
        var treasureTag: MetalTag? = null
        var charmTag: MetalTag? = null
        // Names are matched case-insensitively, so one medal whose name holds both words fills
        // both tags; with no medals, both stay null.
        sender.medals?.forEach { v ->
            if (v.levelIconName?.contains("treasure", true) == true) {
                treasureTag = v.tagModel()
            }

            if (v.levelIconName?.contains("charm", true) == true) {
                charmTag = v.tagModel()
            }
        }
        // For example, isvip 1 with vipLevel 0 gives 1, isvip 1 with vipLevel 5 gives 5, and any
        // other isvip gives 0.
        val vipLevel =
            if (sender.isvip == 1) if (sender.vipLevel > 0) sender.vipLevel else 1 else 0
        // A blank accountLevel, or "common" in any case such as "COMMON", sends 0 instead of the
        // real account ID.
        val accountId = if (sender.accountLevel.isBlank() || sender.accountLevel.equals(
                "common",
                true
            )
        ) 0L else sender.accountId
        val isOfficial = sender.official == 1
        // Null label URLs are dropped; the list itself is null when syviNexInfo or its
        // accountLabel is null.
        tagView.bindTags(
            treasureTag,
            charmTag,
            isOfficial,
            vipLevel,
            sender.accountLevel,
            accountId,
            sender.nickName,
            sender.syviNexInfo?.accountLabel?.mapNotNull { it.labelUrl },
            isChat = true
        )
        // Falls back to the channel model's avatarMap by user ID when the sender has no URL.
        val avatarUrl =
            if (sender.avatarUrl.isNullOrBlank()) Models.channelModel.avatarMap[sender.userId] else sender.avatarUrl
        // If the URL is still blank, the user is fetched and AvatarLoadCallback loads the avatar
        // once the result arrives.
        if (avatarUrl.isNullOrBlank()) {
            Models.channelModel.loadSimpleUser(
                sender.userId,
                AvatarLoadCallback(avatarView)
            )
        } else {
            avatarView?.loadShopImage(
                avatarUrl,
                width = 100,
                placeholder = R.drawable.ic_placeholder_head
            )
        }
        // Precedence is avatarDressSvga, then syviNexInfo's dressIconSvga, then its dressIcon,
        // which may itself be null.
        val avatarDressUrl =
            if (!sender.avatarDressSvga.isNullOrBlank()) {
                sender.avatarDressSvga
            } else {
                if (!sender.syviNexInfo?.dressIconSvga.isNullOrBlank()) {
                    sender.syviNexInfo?.dressIconSvga
                } else {
                    sender.syviNexInfo?.dressIcon
                }
            }
        if (avatarDressUrl.isNullOrBlank()) {
            dressView?.stopAnimation()
            dressView?.visibility = View.GONE
        } else {
            dressView?.visibility = View.VISIBLE
            // Only a case-insensitive .svga ending uses the SVGA player; any other URL is drawn as
            // a static image with no placeholder.
            if (avatarDressUrl.endsWith(".svga", true)) {
                dressView?.loadUrl(avatarDressUrl)
            } else {
                dressView?.loadShopImage(avatarDressUrl, placeholder = 0)
            }
        }
        val bubbleBgUrl = sender.bubbleBgUrl
        val effectUrl = sender.bubbleEffectUrl
        if (effectUrl.isNullOrBlank()) {
            bubbleSvgaView?.visibility = View.GONE
            bubbleGifView?.visibility = View.GONE
        } else {
            if (effectUrl.isBlank()) {
                bubbleSvgaView?.visibility = View.GONE
                bubbleGifView?.visibility = View.GONE
            } else if (effectUrl.endsWith(
                    "gif",
                    true
                )
            ) {
                // This branch matches any URL ending in gif, with or without a dot. The SVGA view
                // is stopped before it is hidden.
                bubbleGifView?.visibility = View.VISIBLE
                bubbleSvgaView?.stopAnimation()
                bubbleSvgaView?.visibility = View.GONE
                bubbleGifView?.let { GlideUtils.shopGifOfGlide(it.context, effectUrl, it) }
            } else {
                bubbleGifView?.visibility = View.GONE
                bubbleSvgaView?.visibility = View.VISIBLE
                if (effectUrl.endsWith(
                        ".svga",
                        true
                    )
                ) {
                    // Clearing the drawable first leaves the view empty while the new file loads;
                    // both callbacks passed here are no-ops.
                    bubbleSvgaView?.setImageDrawable(null)
                    bubbleSvgaView?.loadUrl(
                        effectUrl,
                        UnitLambda.FIRST,
                        UnitLambda.SECOND
                    )
                } else {
                    // For URLs that are neither gif nor .svga, the animation is stopped and a
                    // static 280 by 148 image is drawn in the SVGA view.
                    bubbleSvgaView?.stopAnimation()
                    bubbleSvgaView?.loadShopImage(
                        effectUrl,
                        width = 280,
                        height = 148
                    )
                }
            }
        }
        if (contentView != null) {
            var params = contentView.layoutParams
            // Missing params get a wrap-content MarginLayoutParams; existing params that are not
            // MarginLayoutParams make the cast below throw.
            if (params == null) {
                params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The bottom margin is 5 dp without a bubble effect and 12 dp with one.
            if (effectUrl.isNullOrBlank()) {
                (params as ViewGroup.MarginLayoutParams).bottomMargin = LocaleUtils.dpToPx(5)
            } else {
                (params as ViewGroup.MarginLayoutParams).bottomMargin = LocaleUtils.dpToPx(12)
            }
            contentView.layoutParams = params
            if (bubbleBgUrl.isNullOrBlank()) {
                contentView.setBackgroundResource(com.aldavia.boba.res.R.drawable.bg_public_chat)
            } else {
                val context = contentView.context
                // Loads the bubble background through the image cache under CacheScope.Entrance.
                // It is tied to the context's lifecycle when the context is a LifecycleOwner, and
                // to none otherwise, with a SwitchableClickAction built from 15, the content view
                // and its context.
                ImageCache.loadImageBitmap(
                    bubbleBgUrl,
                    CacheScope.Entrance,
                    context as? LifecycleOwner,
                    SwitchableClickAction(15, contentView, context)
                )
            }
        }
        // Mode 0 marks the avatar and mode 1 the tag view; both listener classes act the same for
        // either mode.
        avatarView?.setOnClickListener(UserClickListener(root, sender, 0))
        tagView.setOnClickListener(UserClickListener(root, sender, 1))
        avatarView?.setOnLongClickListener(UserLongClickListener(root, sender, 0))
        tagView.setOnLongClickListener(UserLongClickListener(root, sender, 1))
    }
}
