package com.aldavia.boba.home.moment

import androidx.viewpager2.widget.ViewPager2

/** The views of fragment_image_detail: its root is the picture pager itself. */
class FragmentImageDetailBinding(val root: ViewPager2, val viewPager: ViewPager2)
