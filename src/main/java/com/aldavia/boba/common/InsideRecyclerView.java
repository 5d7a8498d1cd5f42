/*
 * RecyclerView subclass whose two-argument constructor, used when inflating from a layout,
 * attaches an InsideScrollListener given this view. The other constructors add no scroll listener.
 */
package com.aldavia.boba.common;

import app.ui.InsideScrollListener;
import app.ui.RecreationClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InsideRecyclerView
  extends RecyclerView
{
  public InsideRecyclerView(Context paramContext)
  {
    super(paramContext);
  }

  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    throw null;
  }

  public void setRecreationItemFragmentClick(RecreationClickListener paramRecreationClickListener)
  {
  }

  public InsideRecyclerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // The listener receives this instance, so it can act on this view as scrolling happens.
    addOnScrollListener(new InsideScrollListener(this));
  }

  public InsideRecyclerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
}
