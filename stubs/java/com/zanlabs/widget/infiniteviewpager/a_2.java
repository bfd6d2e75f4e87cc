// Stand-in for InfiniteViewPager's adapter (com.zanlabs, not served): an androidx PagerAdapter built on b() and b(int, View, ViewGroup).
package com.zanlabs.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends PagerAdapter {
    // Pages removed from the pager, handed back as convertView.
    private final List<View> recycled = new ArrayList<>();

    /** The number of pages. */
    public abstract int b();

    /** The page at position; convertView is a removed page to reuse, or null. */
    public abstract View b(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View page = b(position, convertView, container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
