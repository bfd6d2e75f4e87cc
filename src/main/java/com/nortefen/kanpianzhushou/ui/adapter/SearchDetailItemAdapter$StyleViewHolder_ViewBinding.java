/*
 * Binds the single button of a SearchDetailItemAdapter.StyleViewHolder from its row view and
 * clears it on unbind.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class SearchDetailItemAdapter$StyleViewHolder_ViewBinding implements Unbinder {
  private SearchDetailItemAdapter.StyleViewHolder target;

  @UiThread
  public SearchDetailItemAdapter$StyleViewHolder_ViewBinding(
      SearchDetailItemAdapter.StyleViewHolder target, View source) {
    this.target = target;

    // Throws, naming itemBtn, if the row has no view with this id or that view is not a Button.
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailItemAdapter.StyleViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBtn = null;
  }
}
