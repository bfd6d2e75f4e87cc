/*
 * Binds and unbinds the fragment's controlerView field for ButterKnife: the constructor looks the
 * view up by id, and unbind clears it again.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.customView.ControlerView;

public class RemoteControlFragment_ViewBinding implements Unbinder {
  private RemoteControlFragment target;

  @UiThread
  public RemoteControlFragment_ViewBinding(RemoteControlFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a ControlerView.
    target.controlerView = Utils.findRequiredViewAsType(source, R.id.controler_view, "field 'controlerView'", ControlerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind call throw rather than run twice.
    this.target = null;

    target.controlerView = null;
  }
}
