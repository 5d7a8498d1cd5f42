/*
 * Binds a user's basic profile and gift-wall level into one list row. onCreateViewHolder inflates
 * item_userinfo_basic, looks up each required child view by id and packs the ones it keeps into an
 * ItemUserinfoBasicBinding held by a BindingViewHolder. onBindViewHolder casts the holder back and
 * fills that binding from two sources: the item's target user info and its countGiftInfo. When
 * either source is null, its block is skipped entirely, and those views keep whatever a recycled
 * row last showed.
 */
package app.ui.holder

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.data.UserInfoBasic
import app.util.recycler.setDebouncedClick
import com.bumptech.glide.Glide
import com.aldavia.boba.R
import java.util.Locale
import util.LocaleUtils
import app.context.AppContextHolder
import app.adapter.AdapterDelegate
import views.ViewFinder

class UserInfoDelegate(val fragment: FragmentManager) : AdapterDelegate<UserInfoBasic, RecyclerView.ViewHolder>(1, false){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserInfoBasic) {
        // This cast holds only because onCreateViewHolder returns a BindingViewHolder; any other
        // holder throws ClassCastException.
        val vh = holder as BindingViewHolder
        val item = data as UserInfoBasic
        item.target?.let { userInfo ->
            if(!userInfo.user.zodiac.isNullOrBlank()){
                vh.binding.tvConstellation.visibility = View.VISIBLE
                val string = vh.itemView.resources.getString(R.string.constellation)
                vh.binding.tvConstellation.text =  String.format(string, userInfo.user.zodiac?:"")
            }else{
                vh.binding.tvConstellation.visibility = View.GONE
            }
            if(!userInfo.occupation?.label.isNullOrBlank()){
                vh.binding.tvOccupation.visibility = View.VISIBLE
                val string = vh.itemView.resources.getString(R.string.occupation)
                val value = userInfo.occupation?.label ?: ""
                vh.binding.tvOccupation.text =  String.format(string, value)
            }else{
                vh.binding.tvOccupation.visibility = View.GONE
            }
            if(!userInfo.user.countryName.isNullOrBlank()){
                vh.binding.tvHometown.visibility = View.VISIBLE
                val string = vh.itemView.resources.getString(R.string.location_from)
                val value = userInfo.user.countryName ?: ""
                vh.binding.tvHometown.text =  String.format(string, value)
            }else{
                vh.binding.tvHometown.visibility = View.GONE
            }
            val value = userInfo.user.accountId.toString()
            // The account id is always shown when target exists, passed as the format argument of
            // boba_id via toString.
            vh.binding.tvBobaID.text =  vh.itemView.resources.getString(R.string.boba_id ,value)
        }

        item.countGiftInfo?.run {
            vh.binding.existingExperienceValue.text =  "$myGiftNum"
            // A null nextGiftNum shows as "/0", while myGiftNum is printed as is, including
            // "null".
            vh.binding.upgradeExperience.text =  "/${nextGiftNum ?: 0}"
            vh.binding.pb.max = 100
            // rate is treated as a fraction scaled onto the 0..100 bar. For example, rate 0.374
            // gives 37.4, which toInt truncates to 37, and a null rate gives 0.
            vh.binding.pb.progress =  ((rate ?: 0.0) * 100).toInt()
            // The gap text comes from next_level_gap_desc, filled with differ (0 when null) and
            // the next level's title (blank when null).
            val value = if(LocaleUtils.getAppLocale(AppContextHolder.appContext) == Locale.US ){
                val fmt = vh.itemView.resources.getString(R.string.next_level_gap_desc)
                String.format(fmt, differ ?: 0, nextUserGiftWallLevel?.levelTitle ?: "")
            }else{
                val fmt = vh.itemView.resources.getString(R.string.next_level_gap_desc)
                String.format(fmt, differ ?: 0, nextUserGiftWallLevel?.levelTitle ?: "")
            }
            // The formatted text is parsed as HTML, so markup in the resource or in the level
            // title is rendered rather than shown literally.
            vh.binding.upgradeGap.text = Html.fromHtml(value)
            val view = vh.binding.levelIcon
            // Glide.with(view) ties the icon request to that view's context; the icon is the
            // current level's, not the next one's.
            Glide.with(view)
                .load(currentUserGiftWallLevel?.levelIcon)
                .into(view)
            vh.binding.levelName.text = currentUserGiftWallLevel?.levelTitle
            // GiftLevelLambda receives this countGiftInfo and the delegate, so each bind hands the
            // click the data bound at that moment.
            view.setDebouncedClick(GiftLevelLambda(this, this@UserInfoDelegate))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_userinfo_basic, parent, false)
        // Every child view is required; a missing one fails with its resource name
        fun View.find(id: Int): View =
            ViewFinder.findChildViewById(id, this)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Lookups run in this order, and the first missing id throws before any binding is built;
        // a view of the wrong type fails its cast.
        val existingExperienceValue = itemView.find(R.id.existing_experience_value) as TextView
        val levelBg = itemView.find(R.id.level_bg)
        val levelIcon = itemView.find(R.id.level_icon) as ImageView
        val levelName = itemView.find(R.id.level_name) as TextView
        val pb = itemView.find(R.id.pb) as ProgressBar
        // profile_text and tvGiftWallTitle are looked up only to require that they exist and are
        // TextViews; the binding does not keep them.
        itemView.find(R.id.profile_text) as TextView
        val tvBobaID = itemView.find(R.id.tvBobaID) as TextView
        val tvConstellation = itemView.find(R.id.tvConstellation) as TextView
        itemView.find(R.id.tvGiftWallTitle) as TextView
        val tvHometown = itemView.find(R.id.tvHometown) as TextView
        val tvOccupation = itemView.find(R.id.tvOccupation) as TextView
        val upgradeExperience = itemView.find(R.id.upgrade_experience) as TextView
        val upgradeGap = itemView.find(R.id.upgradeGap) as TextView
        // The root must be a LinearLayoutCompat or the cast throws, and the arguments are
        // positional, so their order must follow the constructor's.
        val binding = ItemUserinfoBasicBinding(
            itemView as LinearLayoutCompat,
            existingExperienceValue,
            levelBg,
            levelIcon,
            levelName,
            pb,
            tvBobaID,
            tvConstellation,
            tvHometown,
            tvOccupation,
            upgradeExperience,
            upgradeGap
        )
        return BindingViewHolder(binding)
    }


}
