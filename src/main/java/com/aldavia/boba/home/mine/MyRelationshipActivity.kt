/*
 * Shows relationship pages in a ViewPager2. The layout is inflated by hand and must contain the
 * pager, or the activity throws before showing anything. The "defaultPosition" extra defaults to 0
 * and is handed to RelationshipPagerAdapter.
 */
package com.aldavia.boba.home.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.boba.callbacks.RelationshipPagerAdapter
import com.aldavia.boba.R
import app.util.toast.CommonUtils
import views.ViewFinder

class MyRelationshipActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(this)
        val view = layoutInflater.inflate(R.layout.activity_my_relationship, null, false)
        val containerId = R.id.relationship_content_container
        // The pager is looked up by ID in the inflated tree; if it is missing, the exception
        // message names that resource ID.
        val pager = ViewFinder.findChildViewById(containerId, view) as ViewPager2?
        if (pager == null) {
            val resourceName = view.resources.getResourceName(containerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The inflated root must be a ConstraintLayout for this cast.
        setContentView(view as ConstraintLayout)

        // 从 Intent 获取传递过来的数据：默认选中的页码
        val defaultPosition = intent.getIntExtra("defaultPosition", 0)

        // 设置 ViewPager 的适配器
        val adapter = RelationshipPagerAdapter(this, defaultPosition)
        // The adapter gets the default position; the current item of the pager is not set in this
        // method.
        pager.adapter = adapter
    }
}
