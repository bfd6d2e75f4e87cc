/*
 * ButterKnife binding that fills RemoteControlerActivity's seven view fields, nulls them on
 * unbind, and requires the custom ControlerView for the controller area and a SeekBar for
 * progress.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.customView.ControlerView;

public class RemoteControlerActivity_ViewBinding implements Unbinder {
  private RemoteControlerActivity target;

  @UiThread
  public RemoteControlerActivity_ViewBinding(RemoteControlerActivity target, View source) {
    this.target = target;

    target.controlerView = Utils.findRequiredViewAsType(source, R.id.controlerView, "field 'controlerView'", ControlerView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.title, "field 'titile'", TextView.class);
    target.progressBegin = Utils.findRequiredViewAsType(source, R.id.progress_begin_text, "field 'progressBegin'", TextView.class);
    target.progressEnd = Utils.findRequiredViewAsType(source, R.id.progress_end_text, "field 'progressEnd'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_seekbar, "field 'progressBar'", SeekBar.class);
    target.stopBtn = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'stopBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteControlerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.controlerView = null;
    target.backView = null;
    target.titile = null;
    target.progressBegin = null;
    target.progressEnd = null;
    target.progressBar = null;
    target.stopBtn = null;
  }
}
