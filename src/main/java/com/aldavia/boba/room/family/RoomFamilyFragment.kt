/*
 * Shows the family of the current channel. onCreateView inflates the layout, checks that its five
 * child views exist and wraps them in DialogFragmentRoomFamilyBinding. When
 * Models.channelModel.family is set, it also fills in the name and party count and attaches the
 * click listeners and the party list adapter. onResume gives the root view focus so its key
 * listener gets key events, and onCreateAnimation slides the fragment in and out on the right.
 */
package com.aldavia.boba.room.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import app.click.ClickDispatcher
import app.family.FamilyListAdapter
import app.listener.DelegatingClickListener
import ranking.NavigationClickListener
import dialog.FamilyKeyListener
import views.ViewFinder
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class RoomFamilyFragment :Fragment(){
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit  var binding: DialogFragmentRoomFamilyBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_room_family, container, false)
        // A missing child stops inflation with a NullPointerException that names the resource id,
        // so a layout edit that drops one fails here and not later.
        val nameView = ViewFinder.findChildViewById(R.id.room_family_name, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_family_name))
        val partyCountView = ViewFinder.findChildViewById(R.id.room_family_party_count, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_family_party_count))
        val detailView = ViewFinder.findChildViewById(R.id.room_to_family_detail, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_to_family_detail))
        val partyListView = ViewFinder.findChildViewById(R.id.room_to_family_party_list, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.room_to_family_party_list))
        val blankBackView = ViewFinder.findChildViewById(R.id.view_blank_back, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_blank_back))
        // The root is cast to LinearLayout, so a different root type in the layout throws
        // ClassCastException here.
        binding= DialogFragmentRoomFamilyBinding(
            view as LinearLayout,
            nameView,
            partyCountView,
            detailView,
            partyListView,
            blankBackView,
        )
        // With no family set nothing below runs: the views keep their layout defaults and no
        // listener, including the root's, is attached.
        Models.channelModel.family?.run {
            binding.apply {
                viewBlankBack.setOnClickListener (DelegatingClickListener(this@RoomFamilyFragment, 12))
                roomFamilyName.text =this@run.name
                // A null party count shows as 0 with the suffix, "0个".
                val partyCount=this@run.partyCount?:0
                roomFamilyPartyCount.text="${partyCount}个"
                roomToFamilyDetail.setOnClickListener (ClickDispatcher(19,this@RoomFamilyFragment,this@run.id))
                roomToFamilyPartyList.adapter=FamilyListAdapter(this@run.id)
                binding.rootView.setOnClickListener (NavigationClickListener(0))
            }
        }
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        // The view must be focusable in touch mode for requestFocus to succeed on a touch device,
        // and key events reach the listener only while the view holds focus.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(FamilyKeyListener(this, 2))
    }

    companion object {

        fun createSlideAnimation(
            context: RoomFamilyFragment,
            fromXDelta: Float,
            toXDelta: Float
        ): TranslateAnimation {
            // Offsets are fractions of the parent's width: 1f puts the view one parent width to
            // the right and 0f at its own place, with no vertical move; it runs 100 ms at constant
            // speed.
            return TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                fromXDelta,
                Animation.RELATIVE_TO_PARENT,
                toXDelta,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
            ).apply {
                duration = 100
                interpolator = LinearInterpolator()
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // transit and nextAnim are ignored, so every enter slides from 1f to 0f and every exit
        // from 0f to 1f.
        return if (enter) {
            createSlideAnimation(this, 1f, 0f)
        } else {
            createSlideAnimation(this, 0f, 1f)
        }
    }


}
