/*
 * Runs the moment composer dialog in two lifecycle steps. onCreateView inflates the layout and
 * fills a binding with the required views. onActivityCreated, which the fragment lifecycle calls
 * later, attaches the click handlers, the text watcher and a three-column picture grid to that
 * binding. Picked file paths arrive through onFilesPicked, are appended to localMedias2, and the
 * grid is told to redraw. The topic, title, picture list and city are held in properties backed by
 * shared delegates, and updateLocationView renders the city row from locationCity.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.LoadingDialog
import app.picker.DialogCallback
import app.room.dialog.CallbackAdapter
import app.search.adapter.MultiTextWatcher
import app.ui2.LocalSearchHandler
import app.ui2.PublishMomentClickListener
import app.ui2.PublishPictureAdapter
import views.ViewFinder
import app.util.toast.CommonUtils
import com.aldavia.boba.R

/**
 * Composer for a moment: text, picked pictures, optional topic and city. Picker results arrive
 * through DialogCallback.onFilesPicked.
 */
class PublishMomentDialog : DialogFragment(), DialogCallback {

    /**
     * SelectMomentTopicDialog reads these two topic fields to seed its own selection when this
     * dialog is its parent fragment.
     */
    var selectedTopicId: String? by CommonUtils.stringDelegate
    var selectedTopicTitle: String? by CommonUtils.stringDelegate
    var localMedias2: ArrayList<String>? by CommonUtils.listDelegate
    var locationCity: String? by CommonUtils.stringDelegate
    /**
     * Set in onCreateView; every method that touches it depends on running after that, or the
     * lateinit access throws.
     */
    lateinit var binding: DialogPublishMomentBinding
    var pickerHelper: LoadingDialog? = null

    override fun getTheme() = R.style.dialog

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.selectTopicContent.setOnClickListener(PublishMomentClickListener(this, 0))

        // Pictures are laid out three per row.
        val layoutManager = GridLayoutManager(context, 3)
        binding.momentPictureSelectorRV.layoutManager = layoutManager
        val photoAdapter = PublishPictureAdapter(this, LocalSearchHandler(this, 0), CallbackAdapter(this, 16))
        binding.momentPictureSelectorRV.adapter = photoAdapter

        binding.positionContent.setOnClickListener(PublishMomentClickListener(this, 1))
        binding.positionCancel.setOnClickListener(PublishMomentClickListener(this, 2))

        binding.publishMomentSend.setOnClickListener(PublishMomentClickListener(this, 3))
        binding.publishMomentBack.setOnClickListener(PublishMomentClickListener(this, 4))
        binding.momentContent.addTextChangedListener(MultiTextWatcher(this, 4))
        binding.editorContainer.setOnClickListener(PublishMomentClickListener(this, 5))

        // Called here because the binding now exists; it gives the city row its initial text and
        // cancel-icon state.
        updateLocationView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_publish_moment, container, false)

        val editorContainer = ViewFinder.findChildViewById(R.id.editor_container, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editor_container))
        // Looked up only so a missing view fails fast with its resource name; the result is not
        // kept in the binding.
        ViewFinder.findChildViewById(R.id.icon1, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon1))
        val momentContent = ViewFinder.findChildViewById(R.id.moment_content, view) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moment_content))
        val momentContentCount = ViewFinder.findChildViewById(R.id.moment_content_count, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moment_content_count))
        val momentPictureSelectorRV = ViewFinder.findChildViewById(R.id.moment_picture_selector_RV, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moment_picture_selector_RV))
        val positionCancel = ViewFinder.findChildViewById(R.id.position_cancel, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.position_cancel))
        val positionContent = ViewFinder.findChildViewById(R.id.position_content, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.position_content))
        val publishMomentBack = ViewFinder.findChildViewById(R.id.publish_moment_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.publish_moment_back))
        val publishMomentSend = ViewFinder.findChildViewById(R.id.publish_moment_send, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.publish_moment_send))
        val selectTopicContent = ViewFinder.findChildViewById(R.id.select_topic_content, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_topic_content))
        // The root layout is not stored in the binding; it is only returned for the fragment to
        // host.
        val rootLayout = view as LinearLayout
        val binding = DialogPublishMomentBinding()

        binding.editorContainer = editorContainer
        binding.momentContent = momentContent
        binding.momentContentCount = momentContentCount
        binding.momentPictureSelectorRV = momentPictureSelectorRV
        binding.positionCancel = positionCancel
        binding.positionContent = positionContent
        binding.publishMomentBack = publishMomentBack
        binding.publishMomentSend = publishMomentSend
        binding.selectTopicContent = selectTopicContent

        this.binding = binding
        return rootLayout
    }

    override fun onFilesPicked(list: ArrayList<String>) {
        // An empty result changes nothing and skips the redraw.
        if (list.isNotEmpty()) {
            if (localMedias2 == null) {
                // The list is created on the first non-empty pick and new paths are appended, so
                // picking 2 files after 3 gives 5 entries; a path picked twice appears twice.
                localMedias2 = ArrayList()
            }
            localMedias2?.addAll(list)
            // notifyDataSetChanged rebinds the whole grid, not only the newly added positions.
            binding.momentPictureSelectorRV.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Cancelling leaves the picked list and the grid unchanged.
     */
    override fun onPickCancelled() {}

    fun updateLocationView() {
        val address = locationCity
        // A null city shows the locate prompt and hides the cancel icon. INVISIBLE keeps the
        // icon's space, so the row does not shift when a city is set.
        if (address == null) {
            binding.positionContent.text = resources.getString(R.string.boba_click_to_locate)
            binding.positionCancel.visibility = View.INVISIBLE
        } else {
            binding.positionContent.text = address
            binding.positionCancel.visibility = View.VISIBLE
        }
    }
}
