/*
 * Hosts three relationship lists in a ViewPager2, with a row of three clickable tabs and a back
 * icon. onCreate builds the page fragments once. Two of them are FriendItemFragment instances,
 * told FOLLOWING or FRIEND through a followType argument, and the third is a FansItemFragment.
 * onCreateView binds the views, installs the pager adapter and passes tab clicks and page changes
 * to separate callback objects; the defaultPosition argument picks the first page.
 */
package com.aldavia.boba.home.mine

import app.boba.callbacks.RelationshipPageListener
import app.boba.callbacks.RelationshipTabClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.FansItemFragment
import com.aldavia.boba.home.chat.FriendItemFragment
import app.user.callbacks.ProfilePagerAdapter
import follow.FollowType

class RelationshipListFragment : Fragment() {
    lateinit var oneWayFollowLl: LinearLayout//单向关注
    lateinit var friendListLl: LinearLayout
    lateinit var fansListLl: LinearLayout
    lateinit var messageListTv: TextView
    lateinit var friendListTv: TextView
    lateinit var fansListTv: TextView
    lateinit var messageListLine: TextView
    lateinit var friendListLine: TextView
    lateinit var fansListLine: TextView
    lateinit var messageViewpager: ViewPager2
    lateinit var fragmentGoBackIv: ImageView

    /**
     * Built in onCreate, so a re-created view gives the adapter the same instances.
     */
    lateinit var oneWayFollowFragment: FriendItemFragment
    lateinit var friendFragment: FriendItemFragment
    lateinit var fansFragment: FansItemFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        oneWayFollowFragment = FriendItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable("followType", FollowType.FOLLOWING)
            }
        }
        friendFragment = FriendItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable("followType", FollowType.FRIEND)
            }
        }
        fansFragment = FansItemFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main_messagelist, container, false)
        // The message_list_* views belong to the one-way follow tab.
        oneWayFollowLl = view.findViewById(R.id.message_list_Ll)!!
        friendListLl = view.findViewById(R.id.friend_list_Ll)!!
        fansListLl = view.findViewById(R.id.fans_list_Ll)!!

        messageListTv = view.findViewById(R.id.message_list_tv)!!
        friendListTv = view.findViewById(R.id.friend_list_tv)!!
        fansListTv = view.findViewById(R.id.fans_list_tv)!!

        messageListLine = view.findViewById(R.id.message_list_line)!!
        friendListLine = view.findViewById(R.id.friend_list_line)!!
        fansListLine = view.findViewById(R.id.fans_list_line)!!
        messageViewpager = view.findViewById(R.id.message_viewpager)!!
        fragmentGoBackIv = view.findViewById(R.id.fragment_go_back_iv)!!
        //绑定适配器
        messageViewpager.apply {
            val pagerActivity = activity as FragmentActivity
            // Page 0 is friends, 1 is one-way follows and 2 is fans; the tab listeners below get
            // their own indices.
            val fragmentList = listOf<Fragment>(friendFragment, oneWayFollowFragment, fansFragment)
            adapter = ProfilePagerAdapter(pagerActivity).apply {
                this.fragmentList = fragmentList
            }
        }

        //下面的三行布局的点击事件
        oneWayFollowLl.setOnClickListener(RelationshipTabClickListener(this, 0))
        friendListLl.setOnClickListener(RelationshipTabClickListener(this, 1))
        fansListLl.setOnClickListener(RelationshipTabClickListener(this, 2))

        // The back icon uses the same listener class as the three tab rows, with index 3 next to
        // their 0, 1 and 2.
        fragmentGoBackIv.setOnClickListener(RelationshipTabClickListener(this, 3))


        // Registered before setCurrentItem, so a jump to a nonzero default page is reported to it.
        messageViewpager.registerOnPageChangeCallback(RelationshipPageListener(this))
        // Page 0 opens when arguments is null, and also when the bundle lacks defaultPosition,
        // since getInt then returns 0. A value of 2 opens the fans page.
        messageViewpager.setCurrentItem(arguments?.getInt("defaultPosition") ?: 0)
        return view
    }
}
