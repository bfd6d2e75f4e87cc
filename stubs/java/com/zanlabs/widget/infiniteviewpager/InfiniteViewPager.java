// Stand-in for InfiniteViewPager (com.zanlabs, not served): an androidx ViewPager that scrolls itself on a timer.
package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long autoScrollTime = 5000;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                // Next page, back to the first after the last.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, autoScrollTime);
        }
    };

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollTime(long millis) {
        autoScrollTime = millis;
    }

    /** Starts the auto scroll: every autoScrollTime ms the pager moves on one page. */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, autoScrollTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
