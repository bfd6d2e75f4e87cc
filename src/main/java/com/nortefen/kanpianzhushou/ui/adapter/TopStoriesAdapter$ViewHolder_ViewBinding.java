/*
 * Binds the banner image of a TopStoriesAdapter.ViewHolder page from its view and clears it on
 * unbind.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class TopStoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopStoriesAdapter.ViewHolder target;

  @UiThread
  public TopStoriesAdapter$ViewHolder_ViewBinding(TopStoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming ivImage, if the page layout lacks this id or the view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopStoriesAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
