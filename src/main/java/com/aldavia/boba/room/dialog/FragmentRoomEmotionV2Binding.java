package com.aldavia.boba.room.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of the room's emotion picker (layout fragment_room_emotion_v2): the area that
 * closes it, the tab indicator and the pager of emotion pages.
 */
public final class FragmentRoomEmotionV2Binding {
    public FragmentRoomEmotionV2Binding(LinearLayout root, View dismissView, MagicIndicator magicIndicator,
            ViewPager2 viewPager) {
        this.root = root;
        this.dismissView = dismissView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
    public final LinearLayout root;
    public final View dismissView;
    public final MagicIndicator magicIndicator;
    public final ViewPager2 viewPager;
}
