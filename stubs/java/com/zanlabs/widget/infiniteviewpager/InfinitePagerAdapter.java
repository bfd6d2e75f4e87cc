// Stand-in for InfiniteViewPager's adapter (com.zanlabs, not served): an androidx PagerAdapter built on getItemCount() and getView(int, View, ViewGroup).
package com.zanlabs.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    // Pages removed from the pager, handed back as convertView.
    private final List<View> recycled = new ArrayList<>();

    /** The number of pages. */
    public abstract int getItemCount();

    /** The page at position; convertView is a removed page to reuse, or null. */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View page = getView(position, convertView, container);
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
