// Stand-in for Pager2Banner (com.to.aboomy.pager2banner): no registry here serves it (JitPack only).
// Written from the app's calls.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 showing the pages of the adapter it is given, with an optional IndicatorView that
 * follows the selected page. With auto play on it turns to the next page every autoTurningTime
 * milliseconds while attached to a window, wrapping from the last page to the first.
 */
public class Banner extends RelativeLayout {
    private final ViewPager2 viewPager2;
    private IndicatorView indicator;
    private boolean autoPlay;
    private long autoTurningTime = 3000L;
    private boolean turning;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1) viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count, true);
            postDelayed(this, autoTurningTime);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setPosition(position);
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /** Replaces the indicator, placing it by its params. */
    public Banner setIndicator(IndicatorView indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        if (indicator != null) {
            addView(indicator, indicator.getParams());
            updateIndicator();
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager2.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = viewPager2.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        updateIndicator();
    }

    public int getItemCount() {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /** Starts turning pages, if auto play is on and the banner is attached. */
    public void startTurning() {
        stopTurning();
        if (autoPlay && isAttachedToWindow()) {
            turning = true;
            postDelayed(turnPage, autoTurningTime);
        }
    }

    public void stopTurning() {
        if (turning) {
            turning = false;
            removeCallbacks(turnPage);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        if (indicator == null) return;
        indicator.setCount(getItemCount());
        indicator.setPosition(viewPager2.getCurrentItem());
    }
}
