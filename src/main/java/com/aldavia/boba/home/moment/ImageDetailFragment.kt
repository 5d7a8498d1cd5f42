/*
 * Shows a list of image URLs in a ViewPager2 that starts at a given page. onCreate reads
 * "imageList" and "position" from the arguments, and onCreateView builds the binding.
 * onViewCreated then attaches a MomentPagerAdapter that carries a UiActionLambda.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.boba.callbacks.UiActionLambda
import app.ui2.MomentPagerAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment

class ImageDetailFragment : BaseFragment() {

    lateinit var imageUrl: ArrayList<String>
    var position: Int = 0
    lateinit var binding: FragmentImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the list is empty and the position is 0, so the pager shows nothing.
        imageUrl = arguments?.getStringArrayList("imageList") ?: arrayListOf()
        position = arguments?.getInt("position") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val constraintView = inflater.inflate(R.layout.fragment_image_detail, container, false)
            ?: throw NullPointerException("rootView")
        constraintView as ViewPager2
        // The inflated root is itself the ViewPager2, so it serves as both the binding's root and
        // its viewPager.
        binding = FragmentImageDetailBinding(constraintView, constraintView)
        return constraintView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MomentPagerAdapter(
            this,
            imageUrl,
            UiActionLambda(this, 20)
        )
        binding.viewPager.adapter = adapter
        // false jumps straight to the page instead of animating a scroll to it.
        binding.viewPager.setCurrentItem(position, false)
    }
}
