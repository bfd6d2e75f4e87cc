/*
 * Connects BookmarkActivity's annotated view fields to views in its layout, and clears them again.
 * Each constructor looks up every view by id under a root view and assigns it to the matching
 * field. unbind sets all nine fields back to null and may run only once per instance.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class BookmarkActivity_ViewBinding implements Unbinder {
  private BookmarkActivity target;

  @UiThread
  public BookmarkActivity_ViewBinding(BookmarkActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; BookmarkActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarkActivity_ViewBinding(BookmarkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. A layout mismatch therefore fails at bind time rather than on first use.
    target.backView = Utils.findRequiredViewAsType(source, R.id.a1, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.Ve, "field 'titile'", TextView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.Pe, "field 'editTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.Nb, "field 'mRecyclerView'", GridView.class);
    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.P6, "field 'rvEmpty'", RelativeLayout.class);
    target.history_img = Utils.findRequiredViewAsType(source, R.id.N7, "field 'history_img'", ImageView.class);
    target.history_title = Utils.findRequiredViewAsType(source, R.id.Gf, "field 'history_title'", TextView.class);
    target.history_refresh = Utils.findRequiredViewAsType(source, R.id.Ff, "field 'history_refresh'", TextView.class);
    target.history_delete_all = Utils.findRequiredViewAsType(source, R.id.Oe, "field 'history_delete_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titile = null;
    target.editTextView = null;
    target.mRecyclerView = null;
    target.rvEmpty = null;
    target.history_img = null;
    target.history_title = null;
    target.history_refresh = null;
    target.history_delete_all = null;
  }
}
