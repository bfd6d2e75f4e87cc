/*
 * Connects SettingsActivity's list, back icon, title and version text fields to views in its
 * layout, and clears them on unbind. The constructor fills the four fields from required lookups
 * under the root view. unbind nulls the same four fields and the stored target, so it works once
 * and throws on any later call.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an exception that names the
    // field given in the quoted text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", RecyclerView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'titile'", TextView.class);
    target.appversion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'appversion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backView = null;
    target.titile = null;
    target.appversion = null;
  }
}
