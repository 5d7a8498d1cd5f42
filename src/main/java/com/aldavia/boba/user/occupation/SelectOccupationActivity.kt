/*
 * Shows a two-list occupation picker. The layout is inflated by hand, and each required child is
 * looked up in turn; the activity stops with an exception naming the first one that is missing.
 * When all are present, rvTab gets the type adapter and rvContent gets the item adapter, each
 * built with an OccupationSelectCallback bound to this activity and given a different number. The
 * view model's childrenOccupations is observed for the activity's lifecycle, and only after that
 * is the user model asked for occupations, with a callback that wraps the view model. The back
 * image gets its click listener last.
 */
package com.aldavia.boba.user.occupation

import views.ViewFinder
import statusbar.StatusBarUtils
import androidx.core.content.ContextCompat
import app.chat2.CallbackLambda
import app.invite.GenericClickListener
import app.listener.FunctionObserver
import com.aldavia.boba.R
import com.aldavia.boba.res.R.color
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import occupation.OccupationItemAdapter
import occupation.OccupationSelectCallback
import occupation.OccupationTypeAdapter
import occupation.OccupationViewModel
import occupation.ShowToastFunction

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 职业选择
 */
class SelectOccupationActivity : BaseActivity() {

    companion object {
        /**
         * Passed as the number for the tab adapter's callback; the item adapter's callback and the
         * observer's callback use 1 and 2 instead.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Created on first use and kept by ViewModelProvider for this activity as owner, so the same
     * instance comes back after a configuration change.
     */
    val viewModel by lazy { ViewModelProvider(this)[OccupationViewModel::class.java] }
    private lateinit var binding: ActivitySelectOccupationBinding

    lateinit var occupationTypeAdapter: OccupationTypeAdapter
    lateinit var occupationItemAdapter: OccupationItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color.white))
        // Inflated without a parent; the root is attached later by setContentView, once every
        // required child has been found.
        val view = layoutInflater.inflate(R.layout.activity_select_occupation, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.ivBack
        val ivBack = ViewFinder.findChildViewById(id, view) as ImageView?
        if (ivBack != null) {
            id = R.id.rvContent
            val rvContent = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (rvContent != null) {
                id = R.id.rvTab
                val rvTab = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (rvTab != null) {
                    id = R.id.tvTitle
                    // tvTitle must exist, but only its presence is checked; it is not kept in the
                    // binding.
                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                        val root = view as LinearLayout
                        // The binding's firstView is ivBack, secondView is rvContent and thirdView
                        // is rvTab, and the casts below depend on this order.
                        binding = ActivitySelectOccupationBinding(root, ivBack, rvContent, rvTab)
                        setContentView(root)

                        // tab adapter
                        val tabLayoutManager = LinearLayoutManager(this)
                        val tabList = binding.thirdView as RecyclerView
                        tabList.layoutManager = tabLayoutManager
                        // Item animations are turned off on both lists, so adapter updates appear
                        // without change animations.
                        tabList.itemAnimator = null
                        occupationTypeAdapter = OccupationTypeAdapter(OccupationSelectCallback(this, DEFAULT_TYPE))
                        tabList.adapter = occupationTypeAdapter

                        // content adapter
                        val contentLayoutManager = LinearLayoutManager(this)
                        val contentList = binding.secondView as RecyclerView
                        contentList.layoutManager = contentLayoutManager
                        contentList.itemAnimator = null
                        occupationItemAdapter = OccupationItemAdapter(OccupationSelectCallback(this, 1))
                        contentList.adapter = occupationItemAdapter

                        val observerCallback = OccupationSelectCallback(this, 2)
                        // Observed with this activity as owner, so delivery follows its lifecycle;
                        // the observer is registered before the request below starts.
                        viewModel.childrenOccupations.observe(this, FunctionObserver(observerCallback, 11))
                        // The success callback wraps the view model and the failure side is
                        // ShowToastFunction; nothing here reads the reply directly.
                        Models.userModel.userOccupation(CallbackLambda(viewModel, 15), ShowToastFunction)

                        binding.firstView.setOnClickListener(GenericClickListener(this, 12))
                        // Returning here skips the throw, which is reached only when one of the
                        // lookups above came back null.
                        return
                    }
                }
            }
        }
        // id still holds the last id looked up, so the message names the first missing view; for
        // example, it names rvTab when ivBack and rvContent were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
