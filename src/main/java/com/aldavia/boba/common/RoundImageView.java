/*
 * ImageView that draws its image clipped to a rounded rectangle, with an optional stroked border.
 * Radius, border width and border color come from XML attributes at construction. On each draw, a
 * bitmap drawable, or a color drawable painted into a new bitmap, is wrapped in a clamped
 * BitmapShader and stretched to the view's size. Any other drawable falls back to normal ImageView
 * drawing.
 */
package com.aldavia.boba.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldavia.boba.R;

public class RoundImageView
  extends AppCompatImageView
{
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint borderPaint = new Paint();
  public final RectF rect = new RectF();
  public final Matrix matrix = new Matrix();
  /**
   * The shader and the bitmap it wraps are kept between draws and rebuilt only when the current
   * bitmap is not equal to lastBitmap.
   */
  public BitmapShader shader;
  public Bitmap lastBitmap;
  public int roundRadius;
  /**
   * Final and read only in the constructor, so the border width cannot change after inflation,
   * unlike the radius and color.
   */
  public final int borderWidth;
  public int borderColor;

  public RoundImageView(Context paramContext)
  {
    this(paramContext, null);
  }

  public RoundImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public RoundImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.RoundImageView);
    // The fallback 14 is passed to getDimensionPixelOffset, so it is used as raw pixels, not
    // converted from dp.
    this.roundRadius = localTypedArray.getDimensionPixelOffset(R.styleable.RoundImageView_rectRoundRadius, 14);
    // A width of 0, the default, means no border is drawn at all.
    this.borderWidth = localTypedArray.getDimensionPixelSize(R.styleable.RoundImageView_border_width, 0);
    // A color of -1 is 0xFFFFFFFF, opaque white.
    this.borderColor = localTypedArray.getColor(R.styleable.RoundImageView_border_color, -1);
    localTypedArray.recycle();
    this.borderPaint.setStyle(Paint.Style.STROKE);
    this.borderPaint.setAntiAlias(true);
    this.borderPaint.setColor(this.borderColor);
    this.borderPaint.setStrokeWidth(this.borderWidth);
  }

  public int getRoundRadius()
  {
    return this.roundRadius;
  }

  public final void onDraw(Canvas paramCanvas)
  {
    Drawable localDrawable = getDrawable();
    Bitmap localBitmap1;
    if ((localDrawable instanceof BitmapDrawable))
    {
      localBitmap1 = ((BitmapDrawable)localDrawable).getBitmap();
    }
    else if ((localDrawable instanceof ColorDrawable))
    {
      ColorDrawable localColorDrawable = (ColorDrawable)localDrawable;
      // The bitmap's size comes from the drawable's bounds, and a fresh bitmap is created for
      // every draw.
      Rect localRect = localDrawable.getBounds();
      int i = localRect.right - localRect.left;
      int j = localRect.bottom - localRect.top;
      int k = localColorDrawable.getColor();
      localBitmap1 = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
      new Canvas(localBitmap1).drawARGB(Color.alpha(k), Color.red(k), Color.green(k), Color.blue(k));
    }
    else
    {
      localBitmap1 = null;
    }
    if (localBitmap1 != null)
    {
      float f1 = getWidth();
      float f2 = getHeight();
      if ((this.shader == null) || (!localBitmap1.equals(this.lastBitmap)))
      {
        this.lastBitmap = localBitmap1;
        BitmapShader localBitmapShader = new BitmapShader(this.lastBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader = localBitmapShader;
      }
      // Each axis is scaled separately, so the image fills the view exactly and its aspect ratio
      // is not kept. For example, a 200x100 bitmap in a 400x400 view is scaled 2x horizontally and
      // 4x vertically. The view's scaleType plays no part.
      this.matrix.setScale(f1 / localBitmap1.getWidth(), f2 / localBitmap1.getHeight());
      this.shader.setLocalMatrix(this.matrix);
      this.fillPaint.setShader(this.shader);
      this.rect.set(0.0F, 0.0F, f1, f2);
      paramCanvas.drawRoundRect(this.rect, this.roundRadius, this.roundRadius, this.fillPaint);
      if (this.borderWidth > 0)
      {
        // A stroke is centred on its path, so insetting by half its width keeps the whole border
        // inside the view. A width of 4 gives an inset of 2.
        float f3 = this.borderWidth / 2.0F;
        paramCanvas.drawRoundRect(f3, f3, f1 - f3, f2 - f3, this.roundRadius, this.roundRadius, this.borderPaint);
      }
    }
    else
    {
      super.onDraw(paramCanvas);
    }
  }

  /**
   * Updates both the stored color and the paint's color, then redraws.
   */
  public void setBorderColor(int paramInt)
  {
    this.borderColor = paramInt;
    this.borderPaint.setColor(paramInt);
    invalidate();
  }

  /**
   * Only the stored radius changes. It is read again by both drawRoundRect calls on the next draw.
   */
  public void setRoundRadius(int paramInt)
  {
    this.roundRadius = paramInt;
    invalidate();
  }
}
