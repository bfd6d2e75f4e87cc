/*
 * Assigns each view field of FeatureListFragment from the inflated layout by resource ID and
 * clears all of them again on unbind. ButterKnife.bind in the fragment's initView creates an
 * instance of this class, and the fragment keeps it as its Unbinder and releases it in
 * onDestroyView.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

public class FeatureListFragment_ViewBinding implements Unbinder {
  private FeatureListFragment target;

  /**
   * Each lookup is a required one. A missing ID or a view of the wrong type throws
   * IllegalStateException, with a message naming the affected field.
   */
  @UiThread
  public FeatureListFragment_ViewBinding(FeatureListFragment target, View source) {
    this.target = target;

    target.shehe = Utils.findRequiredViewAsType(source, R.id.shehe, "field 'shehe'", LinearLayout.class);
    target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.website, "field 'websiteLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoList, "field 'videoLayout'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.pageImageLayout = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'pageImageLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", InfiniteViewPager.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", InfiniteViewPager.class);
    target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'mIndicator2'", CirclePageIndicator.class);
    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'rvEmpty'", LinearLayout.class);
    target.videoCategoryName = Utils.findRequiredViewAsType(source, R.id.videoCategoryName, "field 'videoCategoryName'", TextView.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.videoCategoryGirdView, "field 'rvVideoList'", GridView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'rvHistory'", GridView.class);
    target.historyEmpty = Utils.findRequiredViewAsType(source, R.id.history_empty, "field 'historyEmpty'", LinearLayout.class);
    target.sheheScrollview = Utils.findRequiredViewAsType(source, R.id.sheheScrollview, "field 'sheheScrollview'", ScrollView.class);
    target.toolbarEdit = Utils.findRequiredViewAsType(source, R.id.toolbarEdit, "field 'toolbarEdit'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. The reference is cleared before the
    // fields, so a repeated call stops at that check.
    FeatureListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.shehe = null;
    target.websiteLayout = null;
    target.videoLayout = null;
    target.searchBtn = null;
    target.pageImageLayout = null;
    target.mViewPager = null;
    target.mViewPager2 = null;
    target.mIndicator2 = null;
    target.rvEmpty = null;
    target.videoCategoryName = null;
    target.rvVideoList = null;
    target.rvHistory = null;
    target.historyEmpty = null;
    target.sheheScrollview = null;
    target.toolbarEdit = null;
    target.loadingView = null;
  }
}
