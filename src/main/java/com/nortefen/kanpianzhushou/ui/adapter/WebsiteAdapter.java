/*
 * Splits the site list into pager pages. Each page is a freshly inflated grid whose own adapter
 * gets the whole list and the page index. The page view itself serves as the pager's key object.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.video.category;

import java.util.List;

/** The home tab's sites: pages of a GridViewAdapter, 10 sites a page. */
public class WebsiteAdapter extends PagerAdapter {
    private final Context context;
    private final List<category> websites;

    public WebsiteAdapter(Context context, List<category> websites) {
        this.context = context;
        this.websites = websites;
    }

    @Override
    public int getCount() {
        // Pages round up: 23 sites give (23 + 9) / 10 = 3 pages, and 20 sites give 2. An empty or
        // null list gives 0.
        return websites == null ? 0 : (websites.size() + 9) / 10;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView page = (GridView) LayoutInflater.from(context).inflate(R.layout.website_page, container, false);
        page.setAdapter(new GridViewAdapter(context, websites, position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test, because instantiateItem returns the page view itself.
        return view == object;
    }
}
