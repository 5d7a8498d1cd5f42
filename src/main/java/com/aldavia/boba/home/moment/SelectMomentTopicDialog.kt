/*
 * Shows a vertical list of moment topics for the composer to pick from. onCreateView builds the
 * binding from three required views. onActivityCreated runs after it: it copies the current topic
 * id and title from a parent PublishMomentDialog, wires the back and finish buttons, and attaches
 * the topic adapter. It then asks the moment model to load topics, passing an updater for the
 * result and a toast callback.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.TopicAdapter
import app.ui2.TopicDialogClickListener
import app.ui2.TopicListUpdater
import app.ui2.ToastMessageCallback
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.Models

class SelectMomentTopicDialog : DialogFragment() {

    override fun getTheme() = R.style.dialog

    lateinit var binding: DialogSelectMomentTagBinding

    /**
     * Both stay null when the dialog has no parent fragment or the parent is not a
     * PublishMomentDialog, since the safe cast then yields null.
     */
    var selectedTopicId: String? = null
    var selectedTopicTitle: String? = null
    /**
     * Starts as an empty list rather than null, so it can be read before any topics are loaded.
     */
    var topics: List<*> = emptyList<Any>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        selectedTopicId = (parentFragment as? PublishMomentDialog)?.selectedTopicId
        selectedTopicTitle = (parentFragment as? PublishMomentDialog)?.selectedTopicTitle

        binding.selectMomentTagBack.setOnClickListener(TopicDialogClickListener(this, 0))
        binding.selectMomentTagFinish.setOnClickListener(TopicDialogClickListener(this, 1))

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.momentTagSelectorRV.layoutManager = layoutManager
        binding.momentTagSelectorRV.adapter = TopicAdapter(this@SelectMomentTopicDialog)

        // The load is requested after the adapter is attached, so the list is ready to show
        // whatever the updater delivers.
        Models.momentModel.loadTopics(TopicListUpdater(this), ToastMessageCallback.toastOne)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_select_moment_tag, container, false)
        val momentTagSelectorRV = ViewFinder.findChildViewById(R.id.moment_tag_selector_RV, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moment_tag_selector_RV))
        val selectMomentTagBack = ViewFinder.findChildViewById(R.id.select_moment_tag_back, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_moment_tag_back))
        val selectMomentTagFinish = ViewFinder.findChildViewById(R.id.select_moment_tag_finish, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_moment_tag_finish))

        val rootLayout = view as LinearLayout
        // Unlike the composer's binding, this one takes the root and all three views in its
        // constructor.
        this.binding = DialogSelectMomentTagBinding(
            rootLayout,
            momentTagSelectorRV,
            selectMomentTagBack,
            selectMomentTagFinish
        )
        return rootLayout
    }
}
