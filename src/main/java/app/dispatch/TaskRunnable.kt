/*
 * Runs one of several UI or network jobs chosen by kind, casting target and payload to the types
 * that kind expects; any other kind does nothing. Kind 4 either rebinds rocket views already shown
 * for the bean's user or creates a new one and places it relative to an earlier visible view. Kind
 * 5 shows a card pop window anchored to a view. Kind 6 clears a seat's animation views and then
 * calls a callback. Kind 10 fetches a city JSON over HTTP, pulls out "cname", and posts an
 * UploadCallbackInvoker carrying the shared result Ref with the success handler and 0, or the
 * failure handler and 1.
 */
package app.dispatch

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.iterator
import app.click.UiActionHandler
import rocket.SmallRocketDataBean
import app.support.Outlines
import app.ui2.UploadCallbackInvoker
import com.aldavia.boba.R
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.Models
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Dispatches on kind. The target and payload are cast to the types that kind expects, so a
 * mismatched pair throws ClassCastException when run() is called, not when the object is built.
 * Kinds 4 and 5 (rockets), 6 (seat) and 10 (upload) stay here; the library-internal kinds (fonts,
 * SVGA cache, analytics, sign-in SDK, job scheduler, cache removal, media player messages) moved
 * to TaskRunnableLibraryRoles.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Fixes kind to 6 for SeatView callers; the callback is later cast to Function0<Unit?>, an
     * unchecked generic cast that succeeds because of erasure.
     */
    constructor(target: SeatView, callback: Function0<Unit>) : this(
        kind = 6,
        target = target,
        payload = callback
    )

    override fun run() {
        when (kind) {
            4 -> {
                val this_ = target as SmallRocketViewGroup
                val bean = payload as SmallRocketDataBean
                var delete = false
                // Every child is cast to SmallRocketView. Every matching child is rebound, not
                // just the first. A child whose tag is not a SmallRocketDataBean gives a null
                // userId, which matches only a bean whose userId is also null.
                for (view in this_) {
                    val rocketView = view as SmallRocketView
                    val userId = (rocketView.tag as? SmallRocketDataBean)?.userId
                    if (userId == bean.userId && rocketView.countDownTime > 1) {
                        rocketView.bind(bean)
                        delete = true
                    }
                }
                // A new view is created only when no live view for this user exists (countDownTime
                // above 1).
                if (!delete) {
                    val context = this_.getContext()
                    val itemView = SmallRocketView(context)
                    itemView.listener = this_
                    val childrenList = this_.visibleViews
                    val isEmpty = childrenList.isEmpty()
                    val paddingY = this_.spacing
                    val width = this_.itemWidth
                    val height = this_.maxWidth
                    var y: Float
                    var x: Float
                    // The first view sits at the right edge and bottom. Example: spareCount3=1000,
                    // width=100 gives x=900; spareCount1=800, height=120, spacing=10 gives y=670.
                    if (isEmpty) {
                        x = this_.spareCount3.toFloat() - width
                        y = this_.spareCount1.toFloat() - height - paddingY
                    } else {
                        val thresholdY = this_.spareCount2
                        // The list is non-empty here, so the view returned by
                        // Outlines.itemFromEnd(1, ...) is the reference for the next position.
                        val lastView = Outlines.itemFromEnd(1, childrenList) as SmallRocketView
                        val currentX = lastView.originX
                        var nextY = lastView.originY - height
                        val targetMaxY: Int
                        var nextX: Float
                        val lastRight = this_.spareCount3.toFloat()
                        // Both branches keep the reference column. Only the lowest allowed top
                        // changes: spareCount2 for the rightmost column, or spareCount1 minus two
                        // heights for other columns.
                        if (currentX >= lastRight - width) {
                            targetMaxY = thresholdY
                            nextX = currentX
                        } else {
                            nextX = currentX
                            targetMaxY = this_.spareCount1 - height * 2
                        }
                        // 防止超出上限
                        if (nextY + paddingY < targetMaxY) {
                            // Wraps to a new column one width further left, back at the bottom.
                            // Example: reference at x=900, y=670 gives nextY=550. If targetMaxY is
                            // 600, 560<600, so x=800 and y=670.
                            nextX = currentX - width
                            nextY = this_.spareCount1.toFloat() - height
                        }
                        y = nextY - paddingY
                        x = nextX
                    }
                    itemView.originX = x
                    itemView.originY = y
                    // Recording the view in visibleViews lets the next placement use it as its
                    // reference.
                    childrenList.add(itemView)
                    // Placement comes only from the origin
                    // values set above.
                    this_.addView(itemView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                    itemView.bind(bean)
                } // end if
            }
            5 -> {
                val this_ = target as SmallSocketCardPopWindow
                val targetView = payload as View
                this_.showAt(targetView)
            }
            6 -> {
                val this_ = target as SeatView
                val gifView = this_.gifView
                // Drawables are cleared and the container hidden before the callback runs, so the
                // callback sees the seat already reset.
                gifView?.setImageDrawable(null)
                val svgaView = this_.lottieView
                svgaView?.setImageDrawable(null)
                val gifContainer = this_.gifContainer
                gifContainer?.visibility = View.GONE
                val byeWave = payload as Function0<Unit?>
                byeWave.invoke()
            }
            10 -> {
                val disposer = target as UiActionHandler
                val suppress = payload as UiActionHandler
                // Holds the result text. It is the same object handed to the posted
                // UploadCallbackInvoker, which reads element after this method fills it.
                val ref = Ref.ObjectRef<String>().apply { element = "" }
                var connection: HttpURLConnection? = null
                try {
                    val url =
                        URL("http://pv.sohu.com/cityjson?ie=utf-8")
                    connection = url.openConnection() as HttpURLConnection
                    connection.setConnectTimeout(5000)
                    connection.setRequestMethod("GET")
                    if (connection.getResponseCode() === HttpURLConnection.HTTP_OK) {
                        val ip = connection.getInputStream()
                        val sb = BufferedReader(InputStreamReader(ip))
                        var line: String? = null
                        while (sb.readLine().also { line = it } != null) {
                            // readLine strips line breaks, so the body is joined into one string
                            // before URL-decoding.
                            ref.element += line
                        }
                        ref.element = URLDecoder.decode(ref.element, "UTF-8")
                        ip.close()
                    } else {
                        ref.element =
                            Models.context.getResources().getString(R.string.boba_positioning_failed)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ref.element =
                        Models.context.getResources().getString(R.string.boba_positioning_failed)
                } finally {
                    connection!!.disconnect()
                }
                // Failure is detected by string equality with the localized failure message.
                if (ref.element !=
                    Models.context.getResources().getString(R.string.boba_positioning_failed)
                ) {
                    try {
                        // The non-greedy pattern matches each {...} block. Because the loop
                        // overwrites ref, the last block's "cname" wins. Bad JSON or a missing key
                        // falls back to the failure message. Example: a body containing
                        // {"cname":"A"} yields "A".
                        val p = Pattern.compile("(\\{.+?\\})")
                        val m = p.matcher(ref.element)
                        while (m.find()) {
                            // Extract the JSON substring
                            val province = JSONObject(m.group(0)).getString("cname")
                            ref.element = province
                        }
                    } catch (e: Exception) {
                        ref.element =
                            Models.context.getResources().getString(R.string.boba_positioning_failed)
                    }
                }
                // If the reply had no {...} block, ref still holds the raw decoded body, and this
                // counts as success.
                if (ref.element !=
                    Models.context.getResources().getString(R.string.boba_positioning_failed)
                ) {
                    Models.post(
                        UploadCallbackInvoker(
                            disposer,
                            ref,
                            0
                        )
                    )
                } else {
                    Models.post(
                        UploadCallbackInvoker(
                            suppress,
                            ref,
                            1
                        )
                    )
                }
            }
        }
    } // end run
}
