/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The letters down the side of the list; touching one selects it and tells the listener the row of
 * its title (from indexPositionMap).
 */
public class IndexBar extends View {
    public final ArrayList<String> indexList = new ArrayList<>();
    public final Map<String, Integer> indexPositionMap = new HashMap<>();
    public int selectionPosition = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    interface OnLetterSelected {
        void onSelected(int position);
    }

    OnLetterSelected onLetterSelected;

    public IndexBar(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    void setIndexes(ArrayList<String> indexes, Map<String, Integer> positions) {
        indexList.clear();
        indexList.addAll(indexes);
        indexPositionMap.clear();
        indexPositionMap.putAll(positions);
        selectionPosition = indexList.isEmpty() ? -1 : Math.min(Math.max(selectionPosition, 0), indexList.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexList.isEmpty()) {
            return;
        }
        float rowHeight = (float) getHeight() / indexList.size();
        for (int i = 0; i < indexList.size(); i++) {
            paint.setColor(i == selectionPosition ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(indexList.get(i), getWidth() / 2f, rowHeight * i + rowHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty() || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int i = (int) (event.getY() / getHeight() * indexList.size());
            i = Math.min(Math.max(i, 0), indexList.size() - 1);
            if (i != selectionPosition || action == MotionEvent.ACTION_DOWN) {
                selectionPosition = i;
                invalidate();
                Integer position = indexPositionMap.get(indexList.get(i));
                if (position != null && onLetterSelected != null) {
                    onLetterSelected.onSelected(position);
                }
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }
}
