/*
 * Connects ZhiboActivity's back icon, title, pager, tab strip and empty view fields to views under
 * the given root, and clears them again. The constructor must run on the UI thread before the
 * activity uses these fields. unbind nulls all five fields and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.nortefen.kanpianzhushou.R;

public class ZhiboActivity_ViewBinding implements Unbinder {
  private ZhiboActivity target;

  @UiThread
  public ZhiboActivity_ViewBinding(ZhiboActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'titile'", TextView.class);
    // Each lookup throws if its id is absent or the view has a different class, for example if the
    // pager id points at some other widget. The quoted text names the field in that message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.category_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.category_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'rvEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titile = null;
    target.pager = null;
    target.tabs = null;
    target.rvEmpty = null;
  }
}
