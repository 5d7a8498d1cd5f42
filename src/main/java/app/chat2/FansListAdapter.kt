/*
 * Feeds a RecyclerView with the signed-in user's followers: one row per follower plus a trailing
 * footer that fetches pages on demand. Binding the footer calls loadNextPage, which asks
 * Models.userModel for the next page and hands it to PageLoadedHandler. The callers check the
 * loading flag first, so a second request is not started while one is running. Each row shows a
 * relative-time tag, and its bucket is remembered in lastTimeState, so a row in the same bucket as
 * the last row bound hides its tag. context is set only in onCreateViewHolder, and the code that
 * uses context!! needs that to have run.
 */
package app.chat2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.ItemClickListener2
import app.room2.SelectDialog2
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import ranking.ClickDispatcher
import app.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.aldavia.boba.base.R as BaseR

class FansListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder. It stays null until the first holder is
     * created, so showFollowDialog and the follow callbacks that use context!! throw before then.
     */
    var context: Context? = null
    /**
     * Bucket of the last tag shown: 1 under a minute, 2 under an hour, 3 same day, 4 yesterday, 5
     * two or more days back in the same year, 6 an earlier year, and 0 before any row is bound. It
     * carries over from one bind to the next.
     */
    var lastTimeState = 0
    val items = ArrayList<UserModel.Follower>()
    /**
     * Last page requested. loadNextPage raises it before sending, so the first footer bind asks
     * for page 1.
     */
    var currentPage = 0
    var pageSize = 30
    val loadingViewType = 1
    /**
     * The footer keeps loading while currentPage <= maxPage. With both at 0 the first bind still
     * loads; once currentPage passes maxPage the footer hides.
     */
    var maxPage = 0
    /** True while a page request is on its way, so the loading row asks for no other page meanwhile. */
    var loading = false

    /**
     * Requests the next page of followers. onFinished goes to PageLoadedHandler on the page
     * callback and is called directly by the other callback; both paths clear loading.
     */
    fun loadNextPage(
        onFinished: () -> Unit,
    ) {
        // With no logged-in user nothing changes: the page counter stays where it is and loading
        // stays false.
        if (Models.userModel.loggedUser == null) {
            return
        }

        // The counter moves before the request is sent, and loading stays true until one of the
        // two callbacks clears it.
        currentPage++
        loading = true
        Models.userModel.loadFollowers(
            currentPage, pageSize,
            // The model hands the page over untyped.
            PageLoadedHandler(this, onFinished).let { handler ->
                { page: Any? ->
                    loading = false
                    // Because of erasure the cast is not checked at runtime, so a page holding
                    // another element type only fails when its items are read.
                    @Suppress("UNCHECKED_CAST")
                    handler.invoke(page as MainModel.Page<UserModel.Follower>)
                }
            },
            CallbackLambda({ loading = false; onFinished() }, 0),
        )
    }

    /**
     * Opens a confirm dialog whose text asks to follow when isFollowing is false, or to cancel the
     * follow when it is true. The dialog's cancel listener passes the follow state, user id and
     * row position to FollowClickListener.
     */
    fun showFollowDialog(
        isFollowing: Boolean,
        targetUserId: String,
        followCallback: FollowCallback, p: Int,
    ) {
        val msg = context?.getString(R.string.fans_item_fragment_follow_or_not)
        val contentText =
            if (!isFollowing)
                context?.getString(R.string.fans_item_fragment_follow_or_not)
            else context?.getString(R.string.fans_item_fragment_cancel_follow)
        val dialog = SelectDialog2(context!!)
        dialog.setContentText(contentText)
        dialog.setSureText(context?.getString(R.string.cancel))
        dialog.setCancelText(context?.getString(R.string.confirm))
        dialog.show()
        dialog.cancelListener = FollowClickListener(
            isFollowing,
            targetUserId,
            this,
            followCallback,
            p,
        )
    }

    /**
     * One extra slot is kept for the footer, so an empty list still shows a single loading row.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last slot is the footer (type 1). For example, with 3 followers, position 3 is
        // the footer and positions 0 to 2 are rows.
        return if (position == itemCount - 1) loadingViewType else 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Follower rows get their data here. The footer either starts a page load or hides,
        // depending on currentPage against maxPage.
        if (holder is FansViewHolder) {
            val holder = holder as FansViewHolder
            holder.itemView.tag = items[position]
            holder.name.text = items[position].nickName
            context?.let {
                GlideUtils.shopImageOfGlide1(
                    it,
                    items[position].avatarUrl,
                    holder.avatar,
                )
            }
            val isBidir = items[position].bothFollowed
            val view = holder.operation
            // Mutual follows and one-way follows get different labels and background drawables.
            if (isBidir) {
                view.text = context?.getString(R.string.fans_item_fragment_follow_both)
                view.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
            } else {
                view.text = context?.getString(R.string.follow)
                view.setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
            }

            val dateStr = items[position].createTime
            // Server times are parsed as GMT+8 in yyyy-MM-dd HH:mm:ss. A string that fails to
            // parse lands in the catch, which leaves the tag hidden.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
            var prefix = try {
                val targetDate = sdf.parse(dateStr)
                val targetTime = targetDate.time
                val currentTime = System.currentTimeMillis()
                // sub is the age in milliseconds. A time in the future gives a negative value and
                // lands in the under-a-minute bucket.
                val sub = currentTime - targetTime
                if (sub < 60 * 1000L) {  // 1分钟内
                    // Every bucket follows one pattern: if lastTimeState already holds this bucket
                    // the prefix is empty; otherwise the bucket is recorded and its label is
                    // built.
                    if (lastTimeState != 1) {
                        lastTimeState = 1
                        context?.getString(BaseR.string.just_now)
                    } else {
                        ""
                    }
                } else if (sub < 60 * 60 * 1000L) {  // 1小时内
                    // Minutes are whole and truncated: a sub of 330,000 ms gives 5 followed by the
                    // min_ago text.
                    if (lastTimeState != 2) {
                        lastTimeState = 2
                        "${(sub / (60 * 1000)).toInt()}${
                            context?.getString(
                                BaseR.string.min_ago,
                            )
                        }"
                    } else {
                        ""
                    }
                } else if (sub > 60 * 60 * 1000L) {
                    // Above an hour, calendar fields decide the bucket in this order: earlier
                    // year, two or more days back by day of year, yesterday, same day.
                    val currentDate = Date(currentTime)
                    val targetCalendar = Calendar.getInstance()
                    targetCalendar.time = targetDate
                    val currentCalendar = Calendar.getInstance()
                    currentCalendar.time = currentDate
                    if (currentCalendar.get(Calendar.YEAR) > targetCalendar.get(Calendar.YEAR)) {  // 不同年
                        if (lastTimeState == 6) {
                            ""
                        } else {
                            lastTimeState = 6
                            SimpleDateFormat("yyyy/MM/dd").format(targetDate)
                        }
                    } else if ((currentCalendar.get(Calendar.DAY_OF_YEAR) - targetCalendar.get(
                            Calendar.DAY_OF_YEAR,
                        )) > 1) {  //  天数相差超过一天
                        if (lastTimeState == 5) {
                            ""
                        } else {
                            lastTimeState = 5
                            SimpleDateFormat("MM/dd").format(targetDate)
                        }
                    } else if ((currentCalendar.get(Calendar.DAY_OF_YEAR) - targetCalendar.get(
                            Calendar.DAY_OF_YEAR,
                        )) == 1
                    ) {  // 昨天
                        if (lastTimeState == 4) {
                            ""
                        } else {
                            lastTimeState = 4
                            "${context?.getString(BaseR.string.yesterday)} ${
                                SimpleDateFormat("HH:mm").format(
                                    targetDate,
                                )
                            }"
                        }
                    } else if (currentCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(
                            Calendar.DAY_OF_YEAR,
                        )
                    ) {  // 同一天
                        // Hours are whole: a sub of 9,000,000 ms gives 2 followed by the hour_ago
                        // text.
                        if (lastTimeState == 3) {
                            ""
                        } else {
                            lastTimeState = 3
                            "${(sub / (60 * 60 * 1000)).toInt()}${
                                context?.getString(
                                    BaseR.string.hour_ago,
                                )
                            }"
                        }
                    } else {
                        // Reached when the target's day of year is later than today's in a year
                        // that is not behind the current one. It is shown as a full date and
                        // lastTimeState is not touched.
                        SimpleDateFormat("yyyy/MM/dd").format(targetDate)
                    }
                } else {
                    // Only a sub of exactly 3,600,000 ms gets here, because it matches none of the
                    // three range tests. It is shown as a full date and lastTimeState is left as
                    // it was.
                    SimpleDateFormat("yyyy/MM/dd").format(targetDate)
                }
            } catch (e: Exception) {
                ""
            }
            // The tag is only shown when the prefix is non-empty; rows in a repeated bucket hide it.
            if (!StringUtils.equals(prefix, "", false)) {
                holder.tag.text = prefix
                holder.tag.visibility = View.VISIBLE
            } else {
                holder.tag.visibility = View.GONE
            }

            // One updater is made per bind and handed, with the adapter and position, to the
            // operation button's ClickDispatcher.
            val followStateUpdater = FollowStateUpdater(holder, this)

            holder
                .operation
                .setOnClickListener(ClickDispatcher(this, position, followStateUpdater, 6))

            // The whole row container is clickable. ItemClickListener2 gets the position and this
            // adapter.
            val clickListener = ItemClickListener2(position, 14, this)
            holder
                .container
                .setOnClickListener(clickListener)
        } else if (currentPage <= maxPage) {
            val holder = holder as LoadingViewHolder
            holder.container.visibility = View.VISIBLE
            holder.textView.text = context?.getString(R.string.boba_loading_title)
            // Binding the footer is what pulls the next page, so reaching the end of the list
            // loads more. The loading check stops repeated binds from stacking requests.
            if (!loading) loadNextPage(EmptyAction.EMPTY_ACTION_2)
            holder
                .container
                .setOnClickListener {
                    // A tap on the footer asks for the next page again, unless one is on its way.
                    holder.textView.text = context?.getString(R.string.boba_loading_title)
                    if (!loading) loadNextPage(EmptyAction.EMPTY_ACTION_2)
                }
        } else {
            // Once all pages are loaded, the footer stays in the list but is hidden.
            val holder = holder as LoadingViewHolder
            holder.container.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each holder creation refreshes context from the parent.
        context = parent.context
        val holder =
            if (viewType == 0) {
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.adapter_fans_list, parent, false)
                // Type 0 inflates a follower row; any other type inflates the footer.
                FansViewHolder(view)
            } else {
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_fragment_main_roomlist_load, parent, false)
                LoadingViewHolder(view)
            }
        return holder
    }
}
