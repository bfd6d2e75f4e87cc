/*
 * Binds the four views of a SearchItemAdapter.StyleViewHolder section: the nested feature list,
 * the title, the empty-state text and the clear action. ButterKnife.bind in the holder's
 * constructor triggers the binding, and unbind nulls all four fields.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class SearchItemAdapter$StyleViewHolder_ViewBinding implements Unbinder {
  private SearchItemAdapter.StyleViewHolder target;

  @UiThread
  public SearchItemAdapter$StyleViewHolder_ViewBinding(SearchItemAdapter.StyleViewHolder target,
      View source) {
    this.target = target;

    // rvFeatures must be a RecyclerView. Like the other lookups, it throws with the field name if
    // the id is missing or the view has another type.
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'searchTitle'", TextView.class);
    target.searchEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'searchEmpty'", TextView.class);
    // clearView is bound for every section. onCreateViewHolder shows it only in the history
    // section.
    target.clearView = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'clearView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemAdapter.StyleViewHolder target = this.target;
    // Throws on a repeated unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeatures = null;
    target.searchTitle = null;
    target.searchEmpty = null;
    target.clearView = null;
  }
}
