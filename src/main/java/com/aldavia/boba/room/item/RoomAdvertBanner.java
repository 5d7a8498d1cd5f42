/*
 * Extends Banner so that automatic page turning stops when a finger goes down and restarts when
 * the gesture ends, with the touch and pause state kept in public fields. The constructor
 * registers a page-change callback on the inner ViewPager2 and gives it this banner. If pausedMark
 * is set when a gesture ends, both pause fields are cleared, swiping is turned back on, and the
 * event is consumed.
 */
package com.aldavia.boba.room.item;

import app.pk.create.RoomAdvertPageCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.to.aboomy.pager2banner.Banner;

public class RoomAdvertBanner extends Banner {
    public boolean touching = false;
    public Integer pausedPosition = null;
    public Integer pausedMark = null;

    public RoomAdvertBanner(Context context) {
        this(context, null);
    }

    public RoomAdvertBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomAdvertBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);  // 调用父类的构造函数
        getViewPager2().registerOnPageChangeCallback(new RoomAdvertPageCallback(this));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopTurning();
            touching = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            startTurning();
            touching = false;

            // A non-null pausedMark makes up, cancel and outside events return true here, so they
            // never reach the superclass dispatch.
            if (pausedMark != null) {
                pausedMark = null;
                pausedPosition = null;
                getViewPager2().setUserInputEnabled(true);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
