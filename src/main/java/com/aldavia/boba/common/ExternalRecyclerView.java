/*
 * RecyclerView that decides, from the finger's drag direction since the last down event, whether
 * to take a vertical drag for itself or pass the event on. Horizontal drags are never intercepted.
 * An upward drag while swipeArmed is set and isTop is not set clears swipeArmed and sets isBottom,
 * and from then on intercepting stays off. maxCount and pageNum only store values given by
 * callers.
 */
package com.aldavia.boba.common;

import app.ui.ExternalScrollListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ExternalRecyclerView
  extends RecyclerView
{
  public Boolean isBottom = Boolean.valueOf(false);
  public Boolean isTop = Boolean.valueOf(false);
  public float downX;
  public float downY;
  public Boolean swipeArmed = Boolean.valueOf(false);
  public final HashMap pageMap = new HashMap();
  public int pageNum = 0;
  public int maxCount = 1;

  public ExternalRecyclerView(Context paramContext)
  {
    super(paramContext);
    addOnScrollListener(new ExternalScrollListener(this));
  }

  public ExternalRecyclerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    addOnScrollListener(new ExternalScrollListener(this));
  }

  public ExternalRecyclerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    addOnScrollListener(new ExternalScrollListener(this));
  }

  public boolean getIsBottom()
  {
    return this.isBottom;
  }

  public boolean getIsT()
  {
    return this.isTop;
  }

  public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    int action = paramMotionEvent.getAction();
    // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; every other action goes straight to the
    // superclass.
    if (action != 0)
    {
      if (action != 2)
        return super.onInterceptTouchEvent(paramMotionEvent);
      // Deltas are measured from the last down point, so they grow over the whole gesture rather
      // than per move event.
      float dx = f1 - this.downX;
      float dy = f2 - this.downY;
      // direction as a character code: 'r', 'l', 'b' or 't'
      int i;
      // A tie between |dx| and |dy| counts as vertical.
      if (Math.abs(dx) > Math.abs(dy))
      {
        if (dx > 0.0F)
          i = 114;
        else
          i = 108;
      }
      else if (dy > 0.0F)
        i = 98;
      else
        i = 116;
      if ((i != 108) && (i != 114))
      {
        // Once isBottom is set, vertical moves are never intercepted here until some caller clears
        // it.
        if (this.isBottom.booleanValue())
          return false;
        // A negative dy means the finger moved up the screen; this single transition consumes the
        // armed state and claims the gesture by returning true.
        if ((dy < 0.0F) && (this.swipeArmed.booleanValue()) && (!this.isTop.booleanValue()))
        {
          this.swipeArmed = Boolean.valueOf(false);
          this.isBottom = Boolean.valueOf(true);
          return true;
        }
        if ((dy > 0.0F) && (this.swipeArmed.booleanValue()) && (!this.isTop.booleanValue()))
          this.swipeArmed = Boolean.valueOf(false);
        return super.onInterceptTouchEvent(paramMotionEvent);
      }
      return false;
    }
    this.downX = f1;
    this.downY = f2;
    if (this.isBottom.booleanValue())
      return false;
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  public void setChangeIsBMaxCount(int paramInt)
  {
    if (paramInt > 0)
    {
      DisplayMetrics localDisplayMetrics = getContext().getResources().getDisplayMetrics();
      // The cast binds before the division, so this is integer division: at density 2.0, 474dp is
      // 948px, and an item size of 100 gives 948 / 100 = 9, plus 2 = 11. Values of zero or less
      // leave maxCount unchanged and avoid dividing by zero.
      this.maxCount = (2 + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 474.0F, localDisplayMetrics) / paramInt);
    }
  }

  public void setInsideRecyclerViewPageNum(int paramInt)
  {
    this.pageNum = paramInt;
  }
}
