/*
 * Fills a GridViewAdapter cell holder's icon and label from views under the cell's root view, and
 * nulls both on unbind. Each lookup is required and throws if its id is missing or the view type
 * differs. unbind throws IllegalStateException when called a second time.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class GridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.ViewHolder target;

  @UiThread
  public GridViewAdapter$ViewHolder_ViewBinding(GridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCategory = null;
  }
}
