/*
 * ButterKnife binding that fills PhotoActivity's pager, back icon, title and progress text fields,
 * and nulls them on unbind.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.widget.ViewPagerFixed;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.title, "field 'titile'", TextView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progresstxt, "field 'progressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewPager = null;
    target.backView = null;
    target.titile = null;
    target.progressText = null;
  }
}
