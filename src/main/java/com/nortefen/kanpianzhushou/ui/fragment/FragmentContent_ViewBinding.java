/*
 * Binds FragmentContent's recyclerView field to the view with id recycle_view inside the given
 * root, and fails at construction if that view is missing or of the wrong type. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class FragmentContent_ViewBinding implements Unbinder {
  private FragmentContent target;

  @UiThread
  public FragmentContent_ViewBinding(FragmentContent target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
