/*
 * Binds the fragment's search button and category list from the root view for ButterKnife and
 * clears both on unbind.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or if the view found has a different
    // type.
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_Features, "field 'rvFeatures'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    this.target = null;

    target.searchBtn = null;
    target.rvFeatures = null;
  }
}
