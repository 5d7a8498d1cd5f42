/*
 * RecyclerView nested inside a ViewPager2 that decides, on each touch event, whether the parent
 * may intercept. Vertical or undecided drags keep the parent blocked so this list scrolls. A drag
 * that has moved more sideways than vertically since the down point releases the parent.
 */
package com.aldavia.boba.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2
  extends RecyclerView
{
  public int lastDownX;
  public int lastDownY;

  public RecyclerViewAtViewPager2(Context paramContext)
  {
    super(paramContext);
  }

  public final boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // Raw getAction() is compared with 0 down, 1 up, 2 move and 3 cancel. Multi-pointer actions
    // carry index bits, so they match no branch and only pass through.
    int action = paramMotionEvent.getAction();
    if (action == 0)
    {
      this.lastDownX = ((int)paramMotionEvent.getX());
      this.lastDownY = ((int)paramMotionEvent.getY());
      // The parent is blocked from the very first event, so it cannot take the gesture before any
      // move has been measured.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    else if (action == 1)
    {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    else if (action == 2)
    {
      int i = (int)paramMotionEvent.getX();
      int j = (int)paramMotionEvent.getY();
      // horizontal drags go to the parent pager
      if (Math.abs(i - this.lastDownX) > Math.abs(j - this.lastDownY))
        getParent().requestDisallowInterceptTouchEvent(false);
      else
        getParent().requestDisallowInterceptTouchEvent(true);
    }
    else if (action == 3)
    {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  public RecyclerViewAtViewPager2(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RecyclerViewAtViewPager2(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
}
