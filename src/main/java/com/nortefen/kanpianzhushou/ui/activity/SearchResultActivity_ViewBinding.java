/*
 * Connects the view fields of a SearchResultActivity to views in its layout and later releases
 * them. The constructor looks up seven views by id under the given root view, casts each to its
 * field's type and stores it on the target. unbind sets the same seven fields to null and drops
 * the target. The constructor must run first, and unbind works once per instance.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.customView.CustomSearchView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Every lookup here is required. If an id is missing or its view has another type, the call
    // throws an exception whose message names the field from the quoted text, so no field is
    // silently set to null.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_back_btn, "field 'itemBtn'", Button.class);
    target.itemSearchBtn = Utils.findRequiredViewAsType(source, R.id.item_search_btn, "field 'itemSearchBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", RecyclerView.class);
    target.copyView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'copyView'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.searchUrlView = Utils.findRequiredViewAsType(source, R.id.search_url_view, "field 'searchUrlView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // The stored target is cleared before the fields, so a second call finds null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.itemBtn = null;
    target.itemSearchBtn = null;
    target.recyclerView = null;
    target.copyView = null;
    target.spinner = null;
    target.searchUrlView = null;
  }
}
