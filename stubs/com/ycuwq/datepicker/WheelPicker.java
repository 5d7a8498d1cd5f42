// Stand-in for the date picker of ycuwq (com.ycuwq.datepicker): no registry here serves it
// (jcenter/JitPack only). Written from the app's calls.
package com.ycuwq.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item is drawn in the middle with its neighbours above and
 * below. Dragging moves the selection one item per item height; on release the new selection is
 * reported to the OnWheelChangeListener.
 */
public class WheelPicker<T> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<T> dataList = new ArrayList<>();
    private DataFormat<T> dataFormat;
    private OnWheelChangeListener onWheelChangeListener;
    private int currentPosition;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Keeps the current position where it still fits the new list. */
    public void setDataList(List<T> dataList) {
        this.dataList = new ArrayList<>(dataList);
        currentPosition = Math.max(0, Math.min(currentPosition, this.dataList.size() - 1));
        invalidate();
    }

    public void setDataFormat(DataFormat<T> dataFormat) {
        this.dataFormat = dataFormat;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Moves the selection without telling the listener. */
    public void setCurrentPosition(int position) {
        if (dataList.isEmpty()) return;
        currentPosition = Math.max(0, Math.min(position, dataList.size() - 1));
        invalidate();
    }

    /** Called when the user settles on an item, before the listener. */
    protected void onItemSelected(T item, int position) {
    }

    private String text(T item) {
        return dataFormat != null ? dataFormat.format(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        int around = getHeight() / itemHeight / 2 + 1;
        for (int i = -around; i <= around; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= dataList.size()) continue;
            paint.setAlpha(i == 0 ? 255 : 255 / (Math.abs(i) + 1));
            canvas.drawText(text(dataList.get(position)), getWidth() / 2f, centerY + i * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                if (onWheelChangeListener != null) onWheelChangeListener.onScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentPosition(downPosition + Math.round((downY - event.getY()) / itemHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onWheelChangeListener != null) onWheelChangeListener.onScrollStateChanged(SCROLL_STATE_IDLE);
                if (currentPosition != downPosition) {
                    T item = dataList.get(currentPosition);
                    onItemSelected(item, currentPosition);
                    if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(item);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** Turns an item into the text shown for it. */
    public interface DataFormat<T> {
        String format(T data);
    }

    /** Told of the item the user settles on, and of drags starting and ending. */
    public interface OnWheelChangeListener {
        void onWheelSelected(Object item);

        default void onScrollStateChanged(int state) {
        }
    }
}
