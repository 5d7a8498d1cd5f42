// Stand-in for BannerViewPager of zhpan (com.zhpan.bannerview): no registry here serves it.
// Written from the app's calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager2 showing the pages of the adapter it is given, with a BaseIndicatorView at the bottom.
 * refreshData takes the banner's data (handed to an adapter that is a PageData; the adapter is told to
 * redraw); create shows the pages and starts the loop, which turns to the next
 * page every interval milliseconds while attached, wrapping from the last to the first. A tap on the
 * pager is reported to the OnPageClickListener with the current page.
 */
public class BannerViewPager extends RelativeLayout {
    private final ViewPager2 viewPager;
    private final BaseIndicatorView indicatorView;
    private final List<Object> data = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private boolean looping;
    private float downX;
    private float downY;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter != null ? adapter.getItemCount() : 0;
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new BaseIndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.onPageSelected(position);
            }
        });
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public BaseIndicatorView getIndicatorView() {
        return indicatorView;
    }

    public BannerViewPager setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    /** Where the indicator sits along the bottom: 0 centre, 2 start, 4 end. */
    public BannerViewPager setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.removeRule(ALIGN_PARENT_START);
        params.removeRule(ALIGN_PARENT_END);
        params.addRule(gravity == 2 ? ALIGN_PARENT_START : gravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        indicatorView.setLayoutParams(params);
        return this;
    }

    /** Milliseconds between page turns. */
    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public List<Object> getData() {
        return data;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** Shows the adapter's pages and starts the loop. */
    public void create() {
        if (viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
        indicatorView.setPageSize(adapter != null ? adapter.getItemCount() : 0);
        startLoop();
    }

    /** Takes new data, redraws the pages and restarts the loop. */
    public void refreshData(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        if (adapter instanceof PageData) ((PageData) adapter).setData(data);
        if (adapter != null) adapter.notifyDataSetChanged();
        create();
    }

    public void startLoop() {
        stopLoop();
        if (isAttachedToWindow()) {
            looping = true;
            postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        if (looping) {
            looping = false;
            removeCallbacks(turnPage);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager.getAdapter() != null) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (onPageClickListener != null && adapter != null && adapter.getItemCount() > 0
                        && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    onPageClickListener.onPageClick(viewPager, viewPager.getCurrentItem());
                }
                startLoop();
                break;
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** An adapter that shows the pager's pages takes each new list here (the library's BaseBannerAdapter.setData). */
    public interface PageData {
        void setData(List<?> list);
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
