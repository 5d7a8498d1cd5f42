/*
 * Builds a feedback form: a grid of selectable feedback types, a scrollable description box, a
 * grid of attached pictures and a submit button. onCreate looks up each required child view in
 * turn, throws naming the first id it cannot find, then wires the adapters and callbacks. Picked
 * files go to OssUploader one at a time. The picture grid is always rebuilt from picPaths by
 * updatePicUrls. That rebuild needs picAdapter to already be the adapter attached to revPic.
 */
package com.aldavia.boba.home.mine.feedback

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.Scroller
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.avatar.AvatarPlusAdapter
import app.avatar.FeedbackCallback
import app.avatar.FeedbackPicAdapter
import app.avatar.FeedbackTypeAdapter
import app.avatar.ShowToastReference
import app.download.CheckInScrollListener
import com.drakeet.multitype.MultiTypeAdapter
import app.adapter.FeedbackBinding
import app.picker.DialogCallback
import app.room.dialog.CallbackAdapter
import app.threading.OssUploader
import app.util.recycler.setDebouncedClick
import com.hjq.bar.TitleBar
import com.hjq.shape.view.ShapeTextView
import com.aldavia.boba.R
import com.aldavia.boba.app.BobaBaseActivity
import com.aldavia.boba.view.LoadingButton
import com.garlerix.model.Models
import java.io.File
import ranking.DeferredTask

class FeedbackActivity : BobaBaseActivity(), DialogCallback {
    val typeAdapter = MultiTypeAdapter()
    var picAdapter = MultiTypeAdapter()
    var selectedType = -1
    /**
     * Each entry pairs a label with a selected flag. This same list backs the type grid, so
     * changing a flag here changes what the grid binds.
     */
    val feedbackTypes = ArrayList<Pair<String, Boolean>>()
    var selectedTypeIndex = -1
    val picPaths = ArrayList<String>()

    lateinit var binding: FeedbackBinding


    /**
     * Cancelling leaves picPaths and the picture grid unchanged.
     */
    override fun onPickCancelled() {

    }

    /**
     * Only the first picked path is uploaded. An empty list returns before any upload starts.
     */
    override fun onFilesPicked(paths: ArrayList<String>) {
        if (paths.isEmpty()) {
            return
        }
        val file = File(paths.first())
        OssUploader.uploadFeedback(file, CallbackAdapter(this, 6), ShowToastReference)
    }

    /**
     * The new list is handed to the adapter before it is filled, so notifyDataSetChanged must come
     * last. Example: two picPaths become two domain-prefixed strings plus the Int marker 1, giving
     * three items. Four paths give four items and no marker. If onlineConfig or its domain is
     * null, StringBuilder.append writes the text null in front of the path.
     */
    fun updatePicUrls() {
//        表示删除所有数据，然后重新添加
        val items = ArrayList<Any>()
        picAdapter.items = items
        val imagePaths = picPaths.map {
            buildString {
                append(Models.mainModel.onlineConfig?.huaweiObs?.domain)
                append(it)
            }
        }
        items.addAll(imagePaths)
        // trailing "add picture" item while fewer than four entries are shown
        if (items.size < 4) {
            // The boxed Int is routed to AvatarPlusAdapter, registered for
            // Int::class.javaObjectType, and not to the String picture binder.
            items.add(1)
        }
        picAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // missingId is moved forward before each lookup. When a lookup returns null, the exception
        // after the nested checks names that id.
        var missingId = R.id.etDesc
        val etDesc = ViewBindings.findChildViewById<EditText>(view, missingId)
        if (etDesc != null) {
            missingId = R.id.ivArrowDown
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.rev
                val rev = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rev != null) {
                    missingId = R.id.revPic
                    val revPic = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (revPic != null) {
                        missingId = R.id.titleBar
                        val titleBar = ViewBindings.findChildViewById<TitleBar>(view, missingId)
                        if (titleBar != null) {
                            missingId = R.id.tvSubmit
                            val tvSubmit = ViewBindings.findChildViewById<LoadingButton>(view, missingId)
                            if (tvSubmit != null) {
                                missingId = R.id.tvTime
                                if (ViewBindings.findChildViewById<ShapeTextView>(view, missingId) != null) {
                                    // The layout root must be a LinearLayoutCompat, or this cast
                                    // throws ClassCastException. ivArrowDown and tvTime are only
                                    // checked for presence and are not kept in the binding.
                                    val root = view as LinearLayoutCompat
                                    binding = FeedbackBinding(root, etDesc, rev, revPic, titleBar, tvSubmit)
                                    setContentView(root)
                                    // Every type starts unselected, in the order the string array
                                    // lists them.
                                    feedbackTypes.addAll(resources.getStringArray(R.array.feedback_types).map { Pair(it, false) })

                                    with(binding) {
                                        titleBar.setOnTitleBarListener(CheckInScrollListener(this@FeedbackActivity, 16))
                                        typeAdapter.register(
                                            Pair::class.java,
                                            FeedbackTypeAdapter(FeedbackCallback(this@FeedbackActivity, 0))
                                        )
                                        typeAdapter.items = feedbackTypes
                                        // With no item animator, rebinding a type cell after a
                                        // selection change redraws it at once without an
                                        // animation.
                                        rev.itemAnimator = null
                                        rev.layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
                                        rev.adapter = typeAdapter
                                        // The Scroller, the vertical scrollbar and
                                        // ScrollingMovementMethod together let long text scroll
                                        // inside the fixed-height description box.
                                        val scroller = Scroller(this@FeedbackActivity)
                                        etDesc.setScroller(scroller)
                                        etDesc.isVerticalScrollBarEnabled = true
                                        etDesc.movementMethod = ScrollingMovementMethod()
                                        revPic.layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
                                        // A fresh adapter replaces the field's initial one before
                                        // updatePicUrls runs. Calling updatePicUrls earlier would
                                        // fill an adapter that no RecyclerView shows.
                                        val adapter = MultiTypeAdapter()
                                        adapter.register(
                                            String::class.java,
                                            FeedbackPicAdapter(FeedbackCallback(this@FeedbackActivity, 1))
                                        )
                                        adapter.register(
                                            Int::class.javaObjectType,
                                            AvatarPlusAdapter(DeferredTask(this@FeedbackActivity, 28))
                                        )
                                        picAdapter = adapter
                                        revPic.adapter = adapter
                                        // With picPaths empty, the picture grid holds only the add
                                        // marker.
                                        updatePicUrls()
                                        tvSubmit.isEnabled = true
                                        tvSubmit.setDebouncedClick(FeedbackCallback(this@FeedbackActivity, 2))
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val NO_FLAG = 0
    }

}
