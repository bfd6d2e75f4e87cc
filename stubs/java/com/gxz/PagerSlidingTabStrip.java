// Stand-in for PagerSlidingTabStrip (com.gxz, not served): material's TabLayout does the work.
package com.gxz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PagerSlidingTabStrip extends TabLayout {
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;
    private int tabBackground;
    private int tabPadding;
    // Kept only: TabLayout has no equivalent for these.
    private int dividerColor, dividerPadding, underlineHeight, underlineColor, textSize;
    private boolean fadeEnabled;
    private float zoomMax;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per adapter page, titled by the adapter's getPageTitle; follows the pager. */
    public void setViewPager(ViewPager pager) {
        setupWithViewPager(pager);
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        styleTab(tab);
        return tab;
    }

    private void styleTab(Tab tab) {
        if (tab.view == null) {
            return;
        }
        if (tabBackground != 0) {
            tab.view.setBackgroundResource(tabBackground);
        }
        if (tabPadding > 0) {
            tab.view.setPadding(tabPadding, tab.view.getPaddingTop(), tabPadding, tab.view.getPaddingBottom());
        }
    }

    private void styleTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            styleTab(getTabAt(i));
        }
    }

    /** true: tabs share the width; false: tabs keep their own width and scroll. */
    public void setShouldExpand(boolean expand) {
        setTabMode(expand ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(expand ? GRAVITY_FILL : GRAVITY_CENTER);
    }

    public void setIndicatorHeight(int px) {
        setSelectedTabIndicatorHeight(px);
    }

    public void setIndicatorColor(int color) {
        setSelectedTabIndicatorColor(color);
    }

    public void setTextColor(int color) {
        textColor = color;
        setTabTextColors(textColor, selectedTextColor);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        setTabTextColors(textColor, selectedTextColor);
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        styleTabs();
    }

    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
        styleTabs();
    }

    public void setDividerColor(int color) { dividerColor = color; }

    public void setDividerPaddingTopBottom(int px) { dividerPadding = px; }

    public void setUnderlineHeight(int px) { underlineHeight = px; }

    public void setUnderlineColor(int color) { underlineColor = color; }

    public void setTextSize(int size) { textSize = size; }

    public void setFadeEnabled(boolean enabled) { fadeEnabled = enabled; }

    public void setZoomMax(float zoom) { zoomMax = zoom; }
}
