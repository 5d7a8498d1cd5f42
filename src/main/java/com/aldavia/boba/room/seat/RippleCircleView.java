/*
 * Draws one circle on the seat's announcer view, sized from the avatar's inner circle and painted
 * with the seat's paint.
 */
package com.aldavia.boba.room.seat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RippleCircleView extends View {

  /**
   * This must be assigned before the first draw, because onDraw reads it without a null check.
   */
  public SeatView seatView;

  public RippleCircleView(Context context) {
    super(context);
  }

  public RippleCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    SeatView seatview = seatView;
    float innerCircleX;
    float innerCircleY = seatview.getAnnouncer().getTop() + seatview.getAnnouncer().getHeight() / 2;

    innerCircleX = seatview.getAnnouncer().getLeft() + seatview.getAnnouncer().getWidth() / 2;
    // The radius is half the inner diameter minus 2, so a diameter of 40 gives a radius of 18.
    canvas.drawCircle((int) innerCircleX, (int) innerCircleY,
        seatview.getAvatarView().getInnerCircleDiameter() / 2 - 2.0F,
        seatview.getPaint());
  }
}
